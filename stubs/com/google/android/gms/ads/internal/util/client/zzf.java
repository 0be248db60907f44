// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.ads.internal.util.client.zzf,
// the device-id helper); the ad SDK is not rebuilt.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the Mobile Ads SDK helper that names this device for test-device settings. */
public final class zzf {
    private zzf() {
    }

    /** The MD5 of the device's ANDROID_ID (or of "emulator" when it has none), as 32 upper-case hex digits. */
    public static String zzD(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return String.format("%032X", new BigInteger(1, digest.digest(androidId.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
