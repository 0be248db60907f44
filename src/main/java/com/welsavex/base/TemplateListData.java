/*
 * Parcelable holder for a template list entry: a loading flag, an image Uri, image attributes and
 * an optional Template. Equality compares all four fields. writeToParcel lays them out in a fixed
 * order, and the reader behind CREATOR must follow that order.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class TemplateListData implements Parcelable
{
    public static final Parcelable.Creator<TemplateListData> CREATOR = new ParcelCreator(31);
    public boolean isLoading;
    public Uri uri;
    public ImageAttributes imageAttributes;
    public Template template;

    public TemplateListData(boolean isLoading, Uri uri, ImageAttributes attributes, Template template)
    {
        this.isLoading = isLoading;
        this.uri = uri;
        this.imageAttributes = attributes;
        this.template = template;
    }

    @Override
    public final int describeContents()
    {
        // Returns 0 because no file descriptors are flagged for this parcel content.
        return 0;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // An identity check short-circuits before any field is compared.
        if (this == obj)
            return true;

        if (!(obj instanceof TemplateListData))
            return false;

        TemplateListData other = (TemplateListData) obj;
        if (isLoading != other.isLoading)
            return false;

        if (!java.util.Objects.equals(uri, other.uri))
            return false;

        if (!java.util.Objects.equals(imageAttributes, other.imageAttributes))
            return false;

        if (!java.util.Objects.equals(template, other.template))
            return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        // The hash chains the fields with a factor of 31, and each null field adds 0. For the
        // template, only its id contributes.
        int result = Boolean.hashCode(isLoading);
        int result2 = 31 * result + (uri == null ? 0 : uri.hashCode());
        int result3 = 31 * result2 + (imageAttributes == null ? 0 : imageAttributes.hashCode());

        int result4 = 31 * result3 + (template != null ? template.id : 0);
        return result4;
    }

    @Override
    public final String toString()
    {
        return "TemplateListData(isLoading=" + isLoading + ", uri=" + uri + ", imageAttr=" + imageAttributes + ", template=" + template + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The field order is the flag as an int, then the Uri, the attributes and the template. A
        // reader must consume them in that order.
        out.writeInt(isLoading ? 1 : 0);
        out.writeParcelable(uri, flags);
        out.writeParcelable(imageAttributes, flags);
        // A leading 0 or 1 marks whether template data follows, so a null template writes only 0.
        if (template == null)
            out.writeInt(0);
        else
        {
            out.writeInt(1);
            template.writeToParcel(out, flags);
        }
    }
}
