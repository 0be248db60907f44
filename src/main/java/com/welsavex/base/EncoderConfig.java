package com.welsavex.base;

import java.util.Map;

/** JSON encoder settings: encoders per type, a fallback and whether nulls are left out. */
public class EncoderConfig {
    public final Map indent;
    public final Map newline;
    public final Object separator;
    public final boolean escape;

    public EncoderConfig(Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        // Fields take the arguments in order: object encoders, value encoders, fallback,
        // ignore-nulls flag.
        this.indent = objectEncoders;
        this.newline = valueEncoders;
        this.separator = fallback;
        this.escape = ignoreNulls;
    }
}
