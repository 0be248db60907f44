/*
 * Parcelable description of a layout template: its id, cover aspect ratio string, cover drawable
 * resource, whether it spans a full column, and its frame parameters. Equality and hashing use the
 * id alone.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class Template implements android.os.Parcelable {
    public final int id;

    public final String coverAspectRatio;

    /**
     * 封面
     */
    public final int coverResId;

    /**
     * 该模板是否占据整列
     */
    public final boolean isFullSpan;

    /**
     * 模板中各图框参数
     */
    public final FrameConfig imageParams;

    public Template(int id, String coverAspectRatio, int coverResId, boolean isFullSpan, FrameConfig imageParams) {
        this.id = id;
        this.coverAspectRatio = coverAspectRatio;
        this.coverResId = coverResId;
        this.isFullSpan = isFullSpan;
        this.imageParams = imageParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        Class<?> cls;
        if (this == o) {
            return true;
        }
        if (o != null) {
            cls = o.getClass();
        } else {
            cls = null;
        }
        // Requires the exact Template class, so null or any other type compares unequal.
        if (!Template.class.equals(cls)) {
            return false;
        }
        Template other = (Template) o;
        // Other fields are ignored: two templates with id 7 are equal even when their covers
        // differ.
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only id.
        return id;
    }

    @Override
    public String toString() {
        return "Template(id=" + this.id + ", coverAspectRatio=" + this.coverAspectRatio + ", coverResId=" + this.coverResId + ", isFullSpan=" + this.isFullSpan + ", imageParams=" + this.imageParams + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.coverAspectRatio);
        dest.writeInt(this.coverResId);
        dest.writeInt(this.isFullSpan ? 1 : 0);
        FrameConfig fr = this.imageParams;
        // A 0/1 flag precedes the optional frame parameters, so a reader checks it before reading
        // a FrameConfig.
        if (fr == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        fr.writeToParcel(dest, flags);
    }

    /**
     * The creator must read fields in the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<Template> CREATOR = new ParcelCreator(28);
}
