package com.welsavex.base;

import java.io.IOException;

public interface ImageDecoder2 {
    boolean canDecode(Object obj, DecodeOptions options);

    DecodeResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException;
}
