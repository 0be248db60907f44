/*
 * HTTP body over a byte array. It reports the given size as its content length and gives no
 * content type. writeTo hands the size and bytes to the sink.
 */
package com.welsavex.base;

public final class RawDataBody extends HttpBody
{
    public final int size;

    public final byte[] data;

    public RawDataBody(int size, byte[] data)
    {
        this.size = size;
        this.data = data;
    }

    @Override
    public final long contentLength() {
        return size;
    }

    @Override
    public final ContentType contentType() {
        return null;
    }

    @Override
    public final void writeTo(ByteSink sink)
    {
        byte[] bytes = this.data;
        sink.writeBytes(size, bytes);
    }
}
