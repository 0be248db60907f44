/*
 * Compiles a regular expression, read from config, once at construction.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexConfig {
    public final Pattern pattern;

    public RegexConfig() {
        Pattern compile;
        try {
            compile = Pattern.compile((String) zzbd.zzc().a(ConfigKeys.regexPatternFlag));
        } catch (PatternSyntaxException unused) {
            compile = null;
        }
        this.pattern = compile;
    }
}
