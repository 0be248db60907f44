/*
 * Holds one coupon's fields and carries them through Parcels. writeToParcel and the Parcel
 * constructor must keep the same field order, and the type travels as its enum ordinal, or -1 when
 * it is null. getActionText reads its label through the application stored in AppUtils2, so that
 * application must be set before it is called.
 */
package com.welsavex.base.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.welsavex.base.AppUtils2;
import com.welsavex.base.ParcelCreator;
import com.welsavex.base.CouponType;
import com.welsavex.whiteborder.R;

@Keep
public class Coupon implements Parcelable {
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        // LINK and PASSWORD coupons get the vv_coupon_open label. Every other type, including a
        // null type, gets the platform's OK string.
        int resId;
        if (type == CouponType.LINK || type == CouponType.PASSWORD) {
            resId = R.string.vv_coupon_open;
        } else {
            resId = android.R.string.ok;
        }
        return AppUtils2.getApplication().getString(resId);
    }

    public CouponType getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", coverUrl='" + coverUrl + '\'' +
                ", action='" + action + '\'' +
                ", packageName='" + packageName + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    public Coupon(int id, String title, String content, CouponType type, String coverUrl, String action, String packageName, String extra) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.coverUrl = coverUrl;
        this.action = action;
        this.packageName = packageName;
        this.extra = extra;
    }

    private int id;
    private String title;
    private String content;
    private CouponType type;
    private String coverUrl;
    private String action;
    private String packageName;
    private String extra;

    /**
     * The order of the writes here is the parcel layout. The Parcel constructor reads the fields
     * back in exactly this order, so any change here must be matched there.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        // -1 stands for a null type because every real ordinal is 0 or more. The reader maps -1
        // back to null.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(coverUrl);
        dest.writeString(action);
        dest.writeString(packageName);
        dest.writeString(extra);
    }

    @Override public int describeContents() {
        return 0;
    }

    public Coupon() {
    }

    public Coupon(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        int tmpType = in.readInt();
        // Any other value indexes CouponType.values() directly, so it must be an ordinal written
        // by writeToParcel.
        this.type = tmpType == -1 ? null : CouponType.values()[tmpType];
        this.coverUrl = in.readString();
        this.action = in.readString();
        this.packageName = in.readString();
        this.extra = in.readString();
    }

    /**
     * Android finds this CREATOR field by name when it unparcels a Coupon.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new ParcelCreator(30);
}
