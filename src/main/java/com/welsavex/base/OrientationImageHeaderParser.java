/*
 * Reports image orientation from Exif data read by ExifReader. It never identifies an image type,
 * returning UNKNOWN for both buffers and streams.
 */
package com.welsavex.base;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class OrientationImageHeaderParser implements ImageHeaderReader
{
    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer)
    {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, BufferPool bufferPool)
    {
        AtomicReference atomicReference = ByteBufferUtils.bufferRef;
        // The ByteBuffer is wrapped in a BufferInputStream so both kinds of input share the stream
        // path below.
        return this.getOrientation(new BufferInputStream(byteBuffer), bufferPool);
    }

    @Override
    public final int getOrientation(InputStream inputStream, BufferPool bufferPool)
    {
        ExifReader exifReader = new ExifReader(inputStream);
        int orientation = exifReader.getAttributeInt(1, "Orientation");
        // An orientation read as 0 is reported as -1 instead.
        if (orientation == 0)
        {
            orientation = -1;
        }

        return orientation;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream inputStream)
    {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
