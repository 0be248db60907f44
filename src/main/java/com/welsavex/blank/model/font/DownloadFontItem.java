/*
 * A font that can be downloaded, carried as a Parcelable list item. Each font has two files: the
 * full TTF, named by ttfMd5 under files/fonts, and a subset TTF, named by ttfSubsetMd5 under
 * files/fonts-subset. Each file is fetched through a lazily built DownloadRequest tagged with its
 * group. Callers attach download records with setDownloadTtf and setDownloadTtfSubset. The full
 * file's record drives the action text and progress, while the subset file, once its MD5 matches,
 * supplies the Typeface. Display name, size text, requests and typeface are cached on first use.
 */
package com.welsavex.blank.model.font;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.Keep;

import com.welsavex.base.AppContainer;
import com.welsavex.base.AppContextHolder;
import com.welsavex.base.AnalyticsTracker;
import com.welsavex.base.DownloadInfo;
import com.welsavex.base.DownloadItem;
import com.welsavex.base.DownloadRequest;
import com.welsavex.base.DownloadStatus;
import com.welsavex.base.ErrorLogger;
import com.welsavex.base.FileUtils;
import com.welsavex.base.GsonProvider;
import com.welsavex.base.ParcelCreator;
import com.welsavex.base.TrackerFactory;
import com.welsavex.whiteborder.R;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@Keep
public class DownloadFontItem implements Parcelable, Comparable<DownloadFontItem> {
    
    /**
     * Group tags set on the requests by getTtfRequest and getTtfSubsetRequest, which write them as
     * the literals 1 and 2.
     */
    public static final int GROUP_TTF = 1;
    public static final int GROUP_TTF_SUBSET = 2;
    /**
     * Maps the action id from getActionId (0 download, 1 cancel, 2 retry, 3 done) to a string
     * resource; it is filled in by the static block below.
     */
    private static final SparseIntArray ACTION_TEXT_ARRAY = new SparseIntArray();
    public static final Parcelable.Creator<DownloadFontItem> CREATOR;
    
    public int id;
    public String name;
    /**
     * Display names keyed by the codes getCountryCode returns, such as "en" or "zh-tradition".
     */
    public HashMap<String, String> nameValues;
    public String ttfUrl;
    public String ttfMd5;
    public String ttfSubsetUrl;
    public String ttfSubsetMd5;
    public int ttfFileSize;
    public boolean isProFeature;
    /**
     * Built on first request and then reused, so they are not rebuilt if the URLs or MD5s change
     * later.
     */
    private DownloadRequest _requestTtf;
    private DownloadRequest _requestTtfSubset;
    /**
     * Download records attached from outside; null means no download is known yet.
     */
    private DownloadItem _downloadTtf;
    private DownloadItem _downloadTtfSubset;
    private Typeface _typeface;
    private String _localName;
    private String _fileSizeString;

    static {ACTION_TEXT_ARRAY.append(0, R.string.download);ACTION_TEXT_ARRAY.append(1, android.R.string.cancel);ACTION_TEXT_ARRAY.append(2, R.string.retry);ACTION_TEXT_ARRAY.append(3, R.string.done);CREATOR = new ParcelCreator(33);}

    public DownloadFontItem() {
    }

    /**
     * The int argument is ignored; the same fields are read as by the private Parcel constructor.
     */
    public DownloadFontItem(Parcel parcel, int i) {
        this(parcel);
    }

    /**
     * Two items are equal when their ids match, whatever their other fields hold; hashCode hashes
     * only the id to agree with this.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadFontItem item = (DownloadFontItem) o;
        return (this.id == item.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Returns the map entry for the current locale code. It falls back to name when the map is
     * null, empty or lacks that code. Example: default locale zh_TW looks up "zh-tradition".
     */
    public static String getLocalName(String name, Map<String, String> nameValues) {
        if (nameValues != null && !nameValues.isEmpty()) {
            String countryCode = getCountryCode();
            String localName = nameValues.get(countryCode);
            if (localName != null) return localName;
        }
        return name;
    }

    /**
     * Shared with FontResManager, which resolves stored fonts' TTF paths here.
     */
    public static File getTtfTargetFile(String fileName) {
        File dir = new File(AppContextHolder.getContext().getFilesDir(),
                "fonts");
        // A failed mkdirs is logged and sent to the crash reporter, but the path is still
        // returned, so later writes to it can fail.
        if (!dir.exists() && !dir.mkdirs()) {
            ErrorLogger.log("DownloadFontItem.getTtfTargetFile mkdirs false");
            ((AnalyticsTracker) AppContainer.instance.crashReporter).recordException(new RuntimeException(
                    "DownloadFontItem.getTtfTargetFile mkdirs false"));
        }
        return new File(dir, fileName);
    }

    /**
     * Picks the largest unit that keeps the value below 1024, formatted with one decimal in the
     * default locale. Example: 1536 bytes gives 1536 / 1024 = 1.5, so "1.5 KB". Zero or negative
     * gives "".
     */
    private static String byte2FitMemorySize(long bytes) {
        if (bytes <= 0) return "";
        if (bytes < 1024) {
            return String.format(Locale.getDefault(), "%.1f B", (float) bytes);
        } else if (bytes < 1048576) {
            return String.format(Locale.getDefault(), "%.1f KB", (float) bytes / 1024);
        } else if (bytes < 1073741824) {
            return String.format(Locale.getDefault(), "%.1f MB", (float) bytes / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.1f GB", (float) bytes / 1073741824);
        }
    }

    /**
     * Chinese is split by country: zh_CN gives "zh", and any other Chinese locale gives
     * "zh-tradition". Other languages give the language code, such as "fr" for fr_FR.
     */
    private static String getCountryCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            if ("CN".equalsIgnoreCase(locale.getCountry())) {
                return "zh";
            }
            return "zh-tradition";
        }
        return language;
    }

    /**
     * Orders only by whether nameValues is present. When the default language is Chinese, items
     * with a map come first; otherwise they come last. Two items that both have or both lack a map
     * compare equal. Example: this has a map, o has none, and the locale is en_US, so the result
     * is 1 and this sorts after o.
     */
    @Override
    public int compareTo(DownloadFontItem o) {
        if (nameValues == null || o.nameValues == null) {
            if (nameValues != null) {
                return Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage()) ? -1 : 1;
            }
            if (o.nameValues == null) {
                return 0;
            }
            return Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage()) ? 1 : -1;
        }
        return 0;
    }

    private File getTtfSubsetTargetFile() {
        File dir = new File(AppContextHolder.getContext().getFilesDir(),
                "fonts-subset");
        if (!dir.exists() && !dir.mkdirs()) {
            ErrorLogger.log("DownloadFontItem.getTtfSubsetTargetFile mkdirs false");
            ((AnalyticsTracker) AppContainer.instance.crashReporter).recordException(new RuntimeException(
                    "DownloadFontItem.getTtfSubsetTargetFile mkdirs false"));
        }
        return new File(dir, this.ttfSubsetMd5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns an index into ACTION_TEXT_ARRAY. No record or an unlisted status gives 0, the added,
     * queued and downloading states give 1, failure gives 2 and completion gives 3.
     */
    public int getActionId() {
        if (_downloadTtf == null) return 0;
        DownloadStatus status = ((DownloadInfo) _downloadTtf).status;
        switch (status) {
            case ADDED:
            case QUEUED:
            case DOWNLOADING:
                return 1;
            case COMPLETED:
                return 3;
            case FAILED:
                return 2;
        }
        return 0;
    }

    /**
     * getActionId only returns keys 0 to 3, all filled in by the static block, so the lookup
     * always finds a resource id.
     */
    public String getActionText() {
        int id = ACTION_TEXT_ARRAY.get(getActionId());
        return AppContextHolder.getContext().getString(id);
    }

    /**
     * Only downloading or completed records report progress; every other state gives 0.
     */
    public int getDownloadProgress() {
        if (_downloadTtf == null) return 0;
        DownloadStatus status = ((DownloadInfo) _downloadTtf).status;
        if (status != DownloadStatus.DOWNLOADING && status != DownloadStatus.COMPLETED)
            return 0;

        DownloadInfo downloadInfo = (DownloadInfo) _downloadTtf;
        long total = downloadInfo.totalBytes;
        long downloaded = downloadInfo.downloadedBytes;
        // Percentage of downloaded over total, truncated. Example: 512 of 2048 bytes gives 25. An
        // unknown total below 1 yields -1, which Math.max turns into 0, and downloaded at or past
        // total gives 100.
        int progress =
                ((total < 1) ? -1 : (downloaded < 1) ? 0 : (downloaded >= total)
                        ? 100 : (int) (((double) downloaded / total) * 100));
        return Math.max(progress, 0);
    }

    /**
     * Uses the attached record's id; without a record it builds and caches the request and takes
     * its id.
     */
    public int getDownloadTtfId() {
        return _downloadTtf != null ? ((DownloadInfo) _downloadTtf).id : getTtfRequest().id;
    }

    public int getDownloadTtfSubsetId() {
        return _downloadTtfSubset != null ? ((DownloadInfo) _downloadTtfSubset).id : getTtfSubsetRequest().id;
    }

    /**
     * The result is cached even when it falls back to name, so later changes to name or nameValues
     * do not show.
     */
    public String getLocalName() {
        if (_localName != null) return _localName;
        _localName = getLocalName(name, nameValues);
        return _localName;
    }

    /**
     * Returns null, not "{}", for an empty map; FontResManager only parses non-null JSON.
     */
    public String getNameValueJson() {
        if (nameValues == null || nameValues.isEmpty()) return null;
        return GsonProvider.get().toJson(nameValues);
    }

    public String getTtfFileName() {
        return this.ttfMd5;
    }

    /**
     * The int size is widened to long. A size of 0 caches "" too, because the cache check only
     * tests for null.
     */
    public String getTtfFileSize() {
        if (_fileSizeString != null) return _fileSizeString;
        _fileSizeString = byte2FitMemorySize(ttfFileSize);
        return _fileSizeString;
    }

    public DownloadRequest getTtfRequest() {
        if (_requestTtf != null) return _requestTtf;
        File file = getTtfTargetFile();
        _requestTtf = new DownloadRequest(ttfUrl, file.getAbsolutePath());
        // Group 1 equals GROUP_TTF; the target path is fixed from ttfMd5 at the first call.
        _requestTtf.group = 1;
        return _requestTtf;
    }

    public DownloadRequest getTtfSubsetRequest() {
        if (_requestTtfSubset != null) return _requestTtfSubset;
        File ttfSubsetTargetFile = getTtfSubsetTargetFile();
        _requestTtfSubset = new DownloadRequest(ttfSubsetUrl, ttfSubsetTargetFile.getAbsolutePath());
        // Group 2 equals GROUP_TTF_SUBSET.
        _requestTtfSubset.group = 2;
        return _requestTtfSubset;
    }

    /**
     * A null result is not cached, so each call repeats the existence and MD5 checks and picks up
     * a subset file that finishes downloading later.
     */
    public Typeface getTypeface() {
        if (_typeface != null) return _typeface;

        File file = getTtfSubsetTargetFile();
        if (!file.exists()) return null;

        // Only load the subset file once its checksum matches
        if (!TextUtils.equals(FileUtils.getFileMd5(file), ttfSubsetMd5)) return null;

        // Only reached when the file's MD5 equals ttfSubsetMd5; the result is kept for later
        // calls.
        _typeface = Typeface.createFromFile(file);
        return _typeface;
    }

    public File getTtfTargetFile() {
        return getTtfTargetFile(this.ttfMd5);
    }

    /**
     * True when getTypeface has loaded nothing yet and the subset has no record or its record
     * failed. A record in any other state means a download is under way or done.
     */
    public boolean isNeedDownloadTtfSubset() {
        if (_typeface != null) return false;
        return (_downloadTtfSubset == null ||
                ((DownloadInfo) _downloadTtfSubset).status == DownloadStatus.FAILED);
    }

    public void setDownloadTtf(DownloadItem downloadItem) {
        _downloadTtf = downloadItem;
    }

    public void setDownloadTtfSubset(DownloadItem downloadItem) {
        _downloadTtfSubset = downloadItem;
    }

    /**
     * Field order here is the contract with the private Parcel constructor, so adding or
     * reordering a field needs the same change on both sides. The cached name, size text and
     * typeface are not written and are rebuilt after unparceling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.ttfUrl);
        parcel.writeInt(this.ttfFileSize);
        parcel.writeString(this.ttfMd5);
        parcel.writeString(this.ttfSubsetUrl);
        parcel.writeString(this.ttfSubsetMd5);
        parcel.writeSerializable(this.nameValues);
        parcel.writeByte((byte) (this.isProFeature ? 1 : 0));
        parcel.writeParcelable(this._downloadTtf, flags);
        parcel.writeParcelable(this._requestTtf, flags);
        parcel.writeParcelable(this._downloadTtfSubset, flags);
        parcel.writeParcelable(this._requestTtfSubset, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    private DownloadFontItem(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.ttfUrl = parcel.readString();
        this.ttfFileSize = parcel.readInt();
        this.ttfMd5 = parcel.readString();
        this.ttfSubsetUrl = parcel.readString();
        this.ttfSubsetMd5 = parcel.readString();
        // On SDK 33 and later, the typed readSerializable overload is used. HashMap's class loader
        // is normally null, because it comes from the boot loader, and a null loader is accepted.
        // nameValues is written to the parcel, so it is always read; skipping the read would leave
        // the parcel position behind for the fields that follow.
        ClassLoader classLoader = HashMap.class.getClassLoader();
        this.nameValues = (HashMap) (Build.VERSION.SDK_INT >= 33 ?
                        (Serializable) parcel.readSerializable(classLoader, HashMap.class) :
                        parcel.readSerializable());
        this.isProFeature = (parcel.readByte() != 0);
        // These four values were written with writeParcelable, which also writes a null field.
        this._downloadTtf = TrackerFactory.readParcelable(parcel, DownloadItem.class.getClassLoader(), DownloadItem.class);
        this._requestTtf = TrackerFactory.readParcelable(parcel, DownloadRequest.class.getClassLoader(), DownloadRequest.class);
        this._downloadTtfSubset = TrackerFactory.readParcelable(parcel, DownloadItem.class.getClassLoader(), DownloadItem.class);
        this._requestTtfSubset = TrackerFactory.readParcelable(parcel, DownloadRequest.class.getClassLoader(), DownloadRequest.class);
    }

}
