/*
 * Encoder that writes a log request's event list under the single field named "logRequest".
 */
package com.welsavex.base;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE;
    public static final FieldDescriptor LOG_REQUEST_KEY;

    @Override
    public final void encode(final Object obj, final Object context) throws IOException {
        LogRequest request = (LogRequest) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        // The request is cast to LogRequestData to reach its events, so a LogRequest of any other
        // type fails here with a ClassCastException.
        ctx.add(LogRequestEncoder.LOG_REQUEST_KEY, ((LogRequestData) request).events);
    }

    static {
        INSTANCE = new LogRequestEncoder();
        LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");
    }
}
