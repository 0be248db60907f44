/*
 * Scans every codec the platform lists and keeps the decoders whose supported types match the
 * format's MIME type without regard to case and that offer secure or tunneled playback when those
 * are required. Matches keep the platform's listing order and are returned in a CodecList.
 */
package com.welsavex.base;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.google.android.gms.internal.ads.zztw;

import java.util.ArrayList;

/** Finds the platform decoders for a format. */
public final class MediaCodecSelector {
    private MediaCodecSelector() {
    }

    public static CodecList selectDecoders(MediaTypes types, MediaFormatHolder format, boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder) throws zztw {
        ArrayList<CodecInfoHolder> result = new ArrayList<>();
        try {
            // ALL_CODECS rather than REGULAR_CODECS, so codecs meant only for special uses such as
            // secure playback are listed too.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(format.mimeType)) {
                        continue;
                    }
                    MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                    boolean secure = caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                    boolean tunneled = caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback);
                    if ((requiresSecureDecoder && !secure) || (requiresTunnelingDecoder && !tunneled)) {
                        continue;
                    }
                    result.add(new CodecInfoHolder(info.getName(), caps));
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures from the platform queries are rethrown wrapped, as the one checked
            // exception callers see.
            throw new zztw(e);
        }
        return new CodecList(result);
    }
}
