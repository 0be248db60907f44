/*
 * Base64 codec built on BaseEncoder, using a 64-character alphabet with '=' padding by default.
 * encodeBlock turns each full 3-byte group into four characters and hands a 1- or 2-byte tail to
 * the base class. decodeInto strips trailing padding, checks the remaining length against the
 * alphabet's padding table and rebuilds bytes from groups of up to four characters. newCodec lets
 * the base class create variants with another alphabet or padding.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgbb;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {

    public Base64Encoder(String name, String alphabetChars) {
        this(new Alphabet(name, alphabetChars.toCharArray()), '=');
    }

    public Base64Encoder(Alphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Other alphabet sizes are rejected because each character must carry exactly 6 bits.
        NetworkUtils.checkArgument(alphabet.chars.length == 64);
    }

    @Override
    public final void encodeBlock(StringBuilder target, byte[] input, final int length) throws IOException {
        Appendable appendable = target;
        int bytesAvailable = input.length;
        int index = 0;
        // length must lie between 0 and input.length, or this check fails before any output.
        NetworkUtils.checkPositionIndexes(0, length, bytesAvailable);
        for (int i = length; i >= 3; i -= 3) {
            // 每3个字节编码为4个字符.
            int bits = (input[index++] & 0xFF) << 16 | (input[index++] & 0xFF) << 8 | input[index++] & 0xFF;
            char[] chars = alphabet.chars;
            // The 24 bits are split into four 6-bit indexes; e.g. bytes 0x4D 0x61 0x6E give
            // 0x4D616E and indexes 19, 22, 5, 46.
            appendable.append(chars[bits >>> 18]);
            appendable.append(chars[(bits >>> 12) & 0x3F]);
            appendable.append(chars[(bits >>> 6) & 0x3F]);
            appendable.append(chars[bits & 0x3F]);
        }
        // A 1- or 2-byte tail is left to encodeRemainder.
        if (index < length) {
            encodeRemainder(target, input, index, length - index);
        }
    }

    @Override
    public final int decodeInto(byte[] target, CharSequence chars) throws zzgbb {
        CharSequence chars2 = trimTrailingPadding(chars);
        int charsLength = chars2.length();
        Alphabet alphabet = this.alphabet;
        // The remaining length modulo the block size is looked up in validPaddings; a remainder
        // marked invalid throws below.
        if (alphabet.validPaddings[charsLength % alphabet.blockSize]) {
            int writeOffset = 0;
            int i = 0;
            while (i < chars2.length()) {
                // Each group yields one byte from two characters, two bytes from three and three
                // from four. The checks on third and fourth handle a short final group.
                int bits = alphabet.decode(chars2.charAt(i)) << 18;
                bits |= alphabet.decode(chars2.charAt(i + 1)) << 12;
                target[writeOffset++] = (byte) (bits >>> 16);
                int third = i + 2;
                if (third < chars2.length()) {
                    bits |= alphabet.decode(chars2.charAt(third)) << 6;
                    target[writeOffset++] = (byte) (bits >>> 8 & 255);
                    int fourth = i + 3;
                    if (fourth < chars2.length()) {
                        bits |= alphabet.decode(chars2.charAt(fourth));
                        target[writeOffset++] = (byte) (bits & 255);
                        i += 4;
                        continue;
                    }
                    i = fourth;
                    continue;
                }
                i = third;
            }
            // Returns the number of bytes written; target must have room for all of them.
            return writeOffset;
        } else {
            throw new zzgbb(StringUtils.concatWithInt(chars2.length(), "Invalid input length "));
        }
    }

    @Override
    public final BaseEncoder newCodec(Alphabet alphabet, Character paddingChar) {
        return new Base64Encoder(alphabet, paddingChar);
    }
}
