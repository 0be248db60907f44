package com.welsavex.base;

import android.os.Parcel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stored download (Fetch2's DownloadInfo, table "requests"): its request (url, file, group,
 * headers, extras, network policy ...) and its progress and status.
 */
public class DownloadInfo implements DownloadItem {
    /** Id of the download: the hash of url and file. */
    public int id;
    public String namespace = "";
    public String url = "";
    /** Target file path. */
    public String filePath = "";
    /** Group the download belongs to (the fonts screen uses 1 for TTF, 2 for TTF subsets). */
    public int group;
    /** -1 low, 0 normal, 1 high. */
    public int priority;
    public HeadersWrapper headers = new HeadersWrapper(new LinkedHashMap<>());
    public long downloadedBytes;
    /** Total size in bytes, -1 while unknown. */
    public long totalBytes = -1L;
    public DownloadStatus status = DownloadStatus.NONE;
    /** Error code of the last failure, 0 for none. */
    public int error;
    public NetworkPolicy networkType = NetworkPolicy.ALL;
    public long created = System.currentTimeMillis();
    public String tag;
    /** What to do when the file is already enqueued (0 replace, 1 increment name, 2 do not enqueue, 3 update). */
    public int enqueueAction;
    public long identifier;
    public boolean downloadOnEnqueue = true;
    public Map<String, String> extras = new HashMap<>();
    /** Connect timeout in milliseconds, 0 for the default. */
    public int timeout;
    /** Automatic retries allowed, 0 for none. */
    public int maxAttempts;
    /** Automatic retries made so far. */
    public int attempts;

    public DownloadInfo() {
    }

    /**
     * The id is computed once here. Changing url or filePath later does not update it.
     */
    public DownloadInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.id = idOf(url, filePath);
    }

    /** The id Fetch2 gives a request: the hash of its url and file. */
    public static int idOf(String url, String filePath) {
        // Neither argument may be null. int arithmetic wraps on overflow. Example: hashes 1 and 2
        // give 1*31+2 = 33. The same pair always gives the same id, but different pairs can
        // collide.
        return (url.hashCode() * 31) + filePath.hashCode();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so the two must change
     * together.
     */
    protected DownloadInfo(Parcel in) {
        id = in.readInt();
        namespace = in.readString();
        url = in.readString();
        filePath = in.readString();
        group = in.readInt();
        priority = in.readInt();
        Map<String, String> headerMap = new LinkedHashMap<>();
        in.readMap(headerMap, String.class.getClassLoader());
        headers = new HeadersWrapper(headerMap);
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
        // status travels as its value; networkType travels as its ordinal, so reordering
        // NetworkPolicy constants changes how earlier parcels are read.
        status = DownloadStatus.valueOf(in.readInt());
        error = in.readInt();
        networkType = NetworkPolicy.values()[in.readInt()];
        created = in.readLong();
        tag = in.readString();
        enqueueAction = in.readInt();
        identifier = in.readLong();
        // The boolean travels as one byte, 1 or 0.
        downloadOnEnqueue = in.readByte() != 0;
        extras = new HashMap<>();
        in.readMap(extras, String.class.getClassLoader());
        timeout = in.readInt();
        maxAttempts = in.readInt();
        attempts = in.readInt();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getFile() {
        return filePath;
    }

    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public DownloadStatus getStatus() {
        return status;
    }

    @Override
    public long getDownloaded() {
        return downloadedBytes;
    }

    @Override
    public long getTotal() {
        return totalBytes;
    }

    @Override
    public int getProgress() {
        // An unknown (-1) or zero total gives -1, which also avoids dividing by zero.
        if (totalBytes < 1) {
            return -1;
        }
        if (downloadedBytes < 1) {
            return 0;
        }
        // Capped at 100 when more bytes arrive than were announced.
        if (downloadedBytes >= totalBytes) {
            return 100;
        }
        // Multiplied in long before dividing, then truncated. Example: 1,536 of 4,096 bytes gives
        // 153,600 / 4,096 = 37.
        return (int) (downloadedBytes * 100 / totalBytes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor field for field.
        dest.writeInt(id);
        dest.writeString(namespace);
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeInt(group);
        dest.writeInt(priority);
        dest.writeMap(headers.map);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
        dest.writeInt(status.value);
        dest.writeInt(error);
        dest.writeInt(networkType.ordinal());
        dest.writeLong(created);
        dest.writeString(tag);
        dest.writeInt(enqueueAction);
        dest.writeLong(identifier);
        dest.writeByte((byte) (downloadOnEnqueue ? 1 : 0));
        dest.writeMap(extras);
        dest.writeInt(timeout);
        dest.writeInt(maxAttempts);
        dest.writeInt(attempts);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + filePath + ", group=" + group
                + ", status=" + status + ", downloaded=" + downloadedBytes + ", total=" + totalBytes + ")";
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
