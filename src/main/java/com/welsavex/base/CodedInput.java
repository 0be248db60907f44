/*
 * Decodes protocol-buffer wire values from a slice of a byte array, moving one position cursor
 * forward up to an exclusive limit. readTag starts each field, and the caller then picks the read
 * method matching the field's wire type, because the reader does not check it. Every read first
 * checks that enough bytes remain and throws when the input ends in the middle of a field.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

import java.util.Arrays;

/** Reads protocol-buffer wire values from a byte array. */
public final class CodedInput {
    private final byte[] buffer;
    private final int limit;
    private int position;
    private int lastTag;

    public CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedInput newInstance(byte[] buffer) {
        return new CodedInput(buffer, 0, buffer.length);
    }

    public boolean isAtEnd() {
        return position >= limit;
    }

    /** The next tag, or 0 at the end. */
    public int readTag() throws zzgzw {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readRawVarint();
        // The low three bits of a tag hold the wire type, so any tag below 8 has field number 0
        // and is rejected.
        if ((lastTag >>> 3) == 0) {
            throw new zzgzw("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public long readInt64() throws zzgzw {
        return readRawVarint();
    }

    public int readInt32() throws zzgzw {
        return (int) readRawVarint();
    }

    public long readFixed64() throws zzgzw {
        require(8);
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Little-endian: byte i fills bits 8i to 8i+7, so the bytes 01 00 00 00 00 00 00 00
            // give 1.
            value |= (buffer[position++] & 0xffL) << (8 * i);
        }
        return value;
    }

    public int readFixed32() throws zzgzw {
        require(4);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (buffer[position++] & 0xff) << (8 * i);
        }
        return value;
    }

    public byte[] readBytes() throws zzgzw {
        // The length prefix is a varint; a large value can wrap negative through the int cast and
        // is then rejected below.
        int length = readInt32();
        if (length < 0) {
            throw new zzgzw("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        require(length);
        byte[] result = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return result;
    }

    public String readString() throws zzgzw {
        return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Each byte adds its low 7 bits, least significant group first, and a set high bit means
     * another byte follows: 0xAC 0x02 gives 0x2C + (2 << 7) = 300. More than ten bytes counts as
     * malformed.
     */
    private long readRawVarint() throws zzgzw {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            require(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new zzgzw("CodedInputStream encountered a malformed varint.");
    }

    private void require(int count) throws zzgzw {
        if (limit - position < count) {
            throw new zzgzw("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }
}
