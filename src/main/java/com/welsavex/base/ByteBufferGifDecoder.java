/*
 * Decodes a GIF held in a ByteBuffer into an animated drawable resource. canDecode accepts the
 * buffer only when the options do not disable animation and the header parsers report a GIF.
 * decode borrows a header reader from a shared pool and resets it onto the buffer. It then hands
 * the reader to decodeFrame and returns it to the pool afterwards. decodeFrame parses the header,
 * picks a downsample factor and a bitmap config, decodes the first frame, and wraps the frame
 * decoder for playback.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public final class ByteBufferGifDecoder implements ImageDecoder2 {
    public final DateSelector decoderFactory;
    public final ParserContext poolFactory;
    public final ArrayList parsers;
    public final Context context;
    public final DownloadRequestHolder parserPool;
    public static final ParserContext DEFAULT_POOL_FACTORY = new ParserContext(9);
    /**
     * Both pools are static, so every instance shares them, which is why decode locks on the
     * parser pool.
     */
    public static final DownloadRequestHolder DEFAULT_PARSER_POOL = new DownloadRequestHolder(2);

    public ByteBufferGifDecoder(Context context, ArrayList arrayList, BitmapPool bitmapPool, ByteArrayPool arrayPool) {
        this.context = context.getApplicationContext();
        this.parsers = arrayList;
        this.poolFactory = DEFAULT_POOL_FACTORY;
        this.decoderFactory = new DateSelector(bitmapPool, 17, arrayPool);
        this.parserPool = DEFAULT_PARSER_POOL;
    }

    @Override
    public final DecodedResource decode(Object object, int n, int n2, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) object;
        DownloadRequestHolder pool = this.parserPool;
        GifHeaderReader reader;
        synchronized (pool) {
            GifHeaderReader pooled = (GifHeaderReader) ((ArrayDeque) pool.target).poll();
            reader = pooled == null ? new GifHeaderReader() : pooled;
            // Clears state left by the reader's previous use: the block buffer is zeroed and a
            // fresh header is created.
            reader.rawData = null;
            Arrays.fill(reader.block, (byte) 0);
            reader.header = new GifHeaderInfo();
            reader.blockSize = 0;
            // A read-only view has its own position, so rewinding it to 0 reads from the start
            // without moving the caller's buffer.
            reader.rawData = byteBuffer.asReadOnlyBuffer();
            ((Buffer) reader.rawData).position(0);
            // GIF stores its multi-byte fields little-endian.
            reader.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return this.decodeFrame(byteBuffer, n, n2, reader, options);
        }
        finally {
            // The reader goes back to the pool even when decodeFrame throws.
            this.parserPool.recycle(reader);
        }
    }

    @Override
    public final boolean canDecode(Object object, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) object;
        if ((Boolean) options.get(GifDecodeOptions.DISABLE_ANIMATION)) {
            return false;
        }
        return Checks.getImageType(this.parsers, byteBuffer) == ImageHeaderParser.ImageType.GIF;
    }

    public final GifResource decodeFrame(ByteBuffer byteBuffer, int n, int n2, GifHeaderReader reader, DecodeOptions options) {
        int index = Constants.INITIAL_INDEX;
        SystemClock.elapsedRealtimeNanos();
        try {
            GifHeaderInfo header = reader.parseHeader();
            // A header with no frames or a nonzero status yields null, so the caller gets no
            // resource.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            Bitmap.Config config = options.get(GifDecodeOptions.DECODE_FORMAT) == BitmapFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // Largest power-of-two downsampling that keeps the frame at least as large as the target.
            int n3 = Math.min(header.height / n2, header.width / n);
            // Example: a 400x300 GIF with a 100x100 target gives min(300/100, 400/100) = 3, then
            // highestOneBit gives 2. A frame smaller than the target gives 0, which the next line
            // raises to 1, meaning no downsampling.
            n3 = n3 == 0 ? 0 : Integer.highestOneBit(n3);
            n3 = Math.max(1, n3);
            GifFrameDecoder decoder = new GifFrameDecoder(this.decoderFactory, header, byteBuffer, n3);
            decoder.setDefaultBitmapConfig(config);
            // Move to the first frame before decoding it.
            decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
            Bitmap bitmap = decoder.nextFrame();
            if (bitmap == null) {
                return null;
            }
            Glide glide = Glide.get(this.context);
            GifFrameState frameState = new GifFrameState(glide, decoder, n, n2, bitmap);
            return new GifResource(new AnimatedGifDrawable(new DrawableStateWrapper(1, frameState)), 0);
        }
        finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
