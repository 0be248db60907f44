package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download request (Fetch2's Request): what to download (url) and where (path). Its id is the
 * hash of both, so it equals the id of the download it starts; group tells TTF (1) and subset (2) apart.
 */
public class DownloadRequest implements Parcelable {
    public final String url;
    public final String path;
    public final int id;
    public int group;
    public String tag;

    /** The url's ".example" host is pointed elsewhere by {@link ServerConfig}. */
    public DownloadRequest(String url, String path) {
        // The url is resolved before the id is computed, and null url or path become "".
        String resolved = ServerConfig.resolve(url);
        this.url = resolved == null ? "" : resolved;
        this.path = path == null ? "" : path;
        this.id = DownloadInfo.idOf(this.url, this.path);
    }

    /**
     * Fields are read in writeToParcel's order; the id is read back, not recomputed.
     */
    protected DownloadRequest(Parcel in) {
        this.url = in.readString();
        this.path = in.readString();
        this.id = in.readInt();
        this.group = in.readInt();
        this.tag = in.readString();
    }

    /** A stored download for this request, ready to enqueue. */
    public DownloadInfo toDownloadInfo() {
        DownloadInfo info = new DownloadInfo(url, path);
        info.group = group;
        info.tag = tag;
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(id);
        dest.writeInt(group);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the id alone: group and tag are ignored, and colliding url and path
        // pairs compare equal.
        return o instanceof DownloadRequest && ((DownloadRequest) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DownloadRequest(id=" + id + ", group=" + group + ", url=" + url + ", path=" + path + ")";
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
            return new DownloadRequest(in);
        }

        @Override
        public DownloadRequest[] newArray(int size) {
            return new DownloadRequest[size];
        }
    };
}
