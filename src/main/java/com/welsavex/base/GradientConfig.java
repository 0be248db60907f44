package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the editor's filter list: its title, filter type and intensity (0..100), with the
 * GPU filter and its intensity adjuster that the filter chain attaches ({@code filter},
 * {@code adjuster}, whose target is a FilterAdjuster).
 */
public class GradientConfig implements Parcelable {
    /** The shown title. */
    public String name;
    /** Which filter this entry applies. */
    public FilterType type;
    /** Current intensity, 0..100. */
    public int intensity;
    /** Intensity the entry starts with and is reset to. */
    public int defaultIntensity;
    /** Whether this entry is the selected filter. */
    public boolean isSelected;
    /** The GPU filter of this entry, attached by the filter chain. */
    public transient ImageFilter filter;
    /** Holder whose target is the FilterAdjuster of {@link #filter}, attached by the filter chain. */
    public transient TargetHolder adjuster;

    /**
     * defaultIntensity starts equal to intensity and is the value a reset goes back to.
     */
    public GradientConfig(String name, FilterType type, int intensity) {
        this.name = name;
        this.type = type;
        this.intensity = intensity;
        this.defaultIntensity = intensity;
    }

    /**
     * Reads in the order writeToParcel writes. filter and adjuster are not parcelled and come back
     * null.
     */
    public GradientConfig(Parcel in) {
        name = in.readString();
        // Stored as the ordinal, so reordering FilterType changes what a stored value means.
        type = FilterType.values()[in.readInt()];
        intensity = in.readInt();
        defaultIntensity = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public ImageFilter getFilter() {
        return filter;
    }

    public TargetHolder getAdjuster() {
        return adjuster;
    }

    /** Hands the intensity to the filter's adjuster, if the entry has one; NONE has nothing to adjust. */
    public static void applyIntensity(int intensity, TargetHolder adjuster, FilterType type) {
        // No adjustment when the type is missing or NONE, or when there is no adjuster.
        if (type == null || type == FilterType.NONE || adjuster == null) {
            return;
        }
        Object target = adjuster.target;
        if (target instanceof FilterAdjuster) {
            ((FilterAdjuster) target).setProgress(intensity);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // type must be set before parcelling; a null type throws here.
        dest.writeInt(type.ordinal());
        dest.writeInt(intensity);
        dest.writeInt(defaultIntensity);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradientConfig> CREATOR = new ParcelCreator(0);
}
