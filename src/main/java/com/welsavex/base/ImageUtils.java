/*
 * Static helpers for image export, media sniffing, message authentication, layout and parsing.
 * generateImageBitmap is the largest path: it decodes the source photo, sizes an output canvas
 * from the editor settings, and paints the background. It then draws the shadow, runs the filter,
 * strokes and clips the photo, places it, and finally draws stickers and text layers;
 * getBgScaledBitmap and blurBitmap feed its blurred backgrounds, and getBackgroundBitmap reuses
 * them with bitmaps cached in an EditorState. sniffMp4 walks top-level MP4 boxes and uses
 * isKnownCodec to judge ftyp brands. poly1305Mac computes a Poly1305 tag with readLeInt and
 * writeLeInt, and the rest are independent bounds-message, constraint, date, easing and attribute
 * helpers.
 */
package com.welsavex.base;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.util.Pair;
import android.util.Size;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.PathParser;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.welsavex.whiteborder.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared abstract and holding only static members, so it is used without instances.
 */
public abstract class ImageUtils {
   /**
    * A TypedArray obtained with an attribute array is indexed by position in that array, so the
    * order of ids in these arrays matters to whoever reads values with them.
    */
   public static final int[] VECTOR_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
           android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
           android.R.attr.viewportWidth, android.R.attr.viewportHeight};
   public static final int[] GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
           android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
           android.R.attr.translateY};
   public static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
           android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
           android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
           android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
           android.R.attr.fillAlpha, android.R.attr.fillType};
   public static final int[] CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
   public static final int[] DRAWABLE_ATTRS = {android.R.attr.drawable};
   public static final int[] ANIMATED_VECTOR_ATTRS = {android.R.attr.name, android.R.attr.animation};
   public static final boolean[] FLAGS = new boolean[3];
   // MP4 brands accepted in the ftyp box
   public static final int[] KNOWN_CODECS = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
           1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
           862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
           1297305174, 1684175153, 1769172332, 1885955686};
   /**
    * An anonymous Marker that adds no members of its own.
    */
   public static final Marker DEFAULT_MARKER = new Marker() {
   };
   public static final String[] PROVIDER_NAMES = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};

   /**
    * Computes the 16-byte Poly1305 tag of message under a one-time key of at least 32 bytes: bytes
    * 0 to 15 give the multiplier r and bytes 16 to 31 give the addend s. The accumulator h is kept
    * as five 26-bit limbs in longs, so limb products fit without overflow. An empty message leaves
    * h at zero and the tag is just s. A key shorter than 32 bytes fails with an array index
    * exception in readLeInt.
    */
   public static byte[] poly1305Mac(byte[] key, byte[] message) {
      // r is read as five 26-bit limbs from overlapping 4-byte reads at offsets 0, 3, 6, 9 and 12,
      // shifted right 0, 2, 4, 6 and 8 bits. The masks also apply the Poly1305 clamp that clears
      // the reserved bits of r.
      long r0 = readLeInt(0, key) & 0x3ffffffL;
      long r1 = readLeInt(3, key) >> 2 & 0x3ffff03L;
      long r2 = readLeInt(6, key) >> 4 & 0x3ffc0ffL;
      long r3 = readLeInt(9, key) >> 6 & 0x3f03fffL;
      long r4 = readLeInt(12, key) >> 8 & 0xfffffL;
      // Seventeen bytes: up to 16 message bytes plus the appended 0x01 byte that marks the block
      // length.
      byte[] block = new byte[17];
      long h2 = 0L;
      long h1 = 0L;
      long h3 = 0L;
      long h4 = 0L;
      long h0 = 0L;
      int i = 0;
      while (true) {
         int length = message.length;
         if (i >= length) {
            break;
         }
         int blockLen = Math.min(16, length - i);
         System.arraycopy(message, i, block, 0, blockLen);
         // For a full block the 0x01 lands at index 16, which is bit 128. For a 5-byte tail, bytes
         // 0 to 4 hold data, byte 5 is 1, and bytes 6 to 16 are zeroed so leftovers from the
         // previous block are cleared.
         block[blockLen] = 1;
         if (blockLen != 16) {
            blockLen++;
            Arrays.fill(block, blockLen, 17, (byte) 0);
         }
         // Since 2^130 is congruent to 5 mod p, a product that spills past limb 4 wraps onto the
         // low limbs multiplied by 5; r1*5 is formed inline below.
         long s4 = r4 * 5L;
         long s3 = r3 * 5L;
         long s2 = r2 * 5L;
         // Adds the block to h limb by limb. Limb 4 starts at bit 104, so block[16] shifted left
         // 24 places the length marker at bit 128.
         long t0 = h0 + (readLeInt(0, block) & 0x3ffffffL);
         long t1 = h1 + (readLeInt(3, block) >> 2 & 0x3ffffffL);
         long t2 = h2 + (readLeInt(6, block) >> 4 & 0x3ffffffL);
         long t3 = h3 + (readLeInt(9, block) >> 6 & 0x3ffffffL);
         long t4 = h4 + (readLeInt(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
         // Schoolbook multiplication of h by r modulo 2^130-5. Each d limb takes the carry above
         // 26 bits from the limb before it.
         long d0 = r1 * 5L * t4 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
         long d1 = s2 * t4 + (t3 * s3 + (t2 * s4 + (t0 * r1 + t1 * r0))) + (d0 >> 26);
         long d2 = s3 * t4 + (t3 * s4 + (t0 * r2 + t1 * r1 + t2 * r0)) + (d1 >> 26);
         long d3 = t4 * s4 + (t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0) + (d2 >> 26);
         long d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0 + (d3 >> 26);
         // The carry out of limb 4 wraps into limb 0 times 5. The carry out of limb 0 goes only
         // into h1, so h1 may slightly exceed 26 bits until the final pass.
         long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
         h1 = (d1 & 0x3ffffffL) + (carry >> 26);
         i += 16;
         h2 = d2 & 0x3ffffffL;
         h3 = d3 & 0x3ffffffL;
         h4 = d4 & 0x3ffffffL;
         h0 = carry & 0x3ffffffL;
      }
      // A final carry chain brings every limb under 26 bits, again folding the top carry into limb
      // 0 times 5.
      long g2 = h2 + (h1 >> 26);
      long f2 = g2 & 0x3ffffffL;
      long g3 = h3 + (g2 >> 26);
      long f3 = g3 & 0x3ffffffL;
      long g4 = h4 + (g3 >> 26);
      long f4 = g4 & 0x3ffffffL;
      long g0 = (g4 >> 26) * 5L + h0;
      long f0 = g0 & 0x3ffffffL;
      // Adds 5 with carries and removes 2^26 from the top limb, which subtracts 2^130, so q holds
      // h - (2^130 - 5). A negative q4 means h was already below p.
      long q0 = f0 + 5L;
      long f1 = (h1 & 0x3ffffffL) + (g0 >> 26);
      long q1 = f1 + (q0 >> 26);
      long q2 = f2 + (q1 >> 26);
      long q3 = f3 + (q2 >> 26);
      long q4 = f4 + (q3 >> 26) + -67108864L;
      // Selects h when h - p is negative, otherwise h - p
      long selectH = q4 >> 63;
      // The arithmetic shift turns the sign of q4 into an all-ones or all-zero mask, so each limb
      // below is chosen without a branch.
      long selectQ = ~selectH;
      long m1 = f1 & selectH | q1 & 0x3ffffffL & selectQ;
      long m2 = f2 & selectH | q2 & 0x3ffffffL & selectQ;
      long m3 = f3 & selectH | q3 & 0x3ffffffL & selectQ;
      // Repacks the five 26-bit limbs into four 32-bit words (26+6, 20+12, 14+18 and 8 bits) and
      // adds the matching word of s. The carries between words are passed on below, and the carry
      // out of bit 128 is dropped, giving the sum mod 2^128.
      long w0 = readLeInt(16, key) + ((q0 & 0x3ffffffL & selectQ | f0 & selectH | m1 << 26) & 0xffffffffL);
      long w1 = readLeInt(20, key) + ((m1 >> 6 | m2 << 20) & 0xffffffffL);
      long w2 = readLeInt(24, key) + ((m3 << 14 | m2 >> 12) & 0xffffffffL);
      long w3 = readLeInt(28, key) + ((m3 >> 18 | (f4 & selectH | q4 & selectQ) << 8) & 0xffffffffL);
      byte[] result = new byte[16];
      writeLeInt(result, w0 & 0xffffffffL, 0);
      long carry1 = w1 + (w0 >> 32);
      writeLeInt(result, carry1 & 0xffffffffL, 4);
      long carry2 = w2 + (carry1 >> 32);
      writeLeInt(result, carry2 & 0xffffffffL, 8);
      writeLeInt(result, w3 + (carry2 >> 32) & 0xffffffffL, 12);
      return result;
   }

   /**
    * Reads four bytes little-endian at offset into a long from 0 to 2^32-1; for example, bytes 01
    * 00 00 80 give 2147483649. The final mask is needed because the int value is negative when bit
    * 31 is set and would otherwise sign-extend. offset+3 must be inside the array.
    */
   public static long readLeInt(int offset, byte[] bytes) {
      int b0 = bytes[offset] & 0xff;
      int b1 = bytes[offset + 1] & 0xff;
      int b2 = bytes[offset + 2] & 0xff;
      return ((bytes[offset + 3] & 0xff) << 24 | (b1 << 8 | b0 | b2 << 16)) & 0xffffffffL;
   }

   /**
    * Sniffs up to 4096 bytes of top-level boxes and returns null when the file passes, or a
    * failure object otherwise. A file passes when an ftyp brand is known (or an mdat box is seen)
    * and the presence of moof or mvex agrees with fragmented. A moov box extends the search window
    * and its children are read as if they were top level.
    */
   public static ParseResult sniffMp4(Mp4Source input, boolean fragmented, boolean acceptHeic) throws java.io.IOException {
      long inputLength = input.getLength();
      // With a length of 1000 the search covers 1000 bytes. With an unknown length (-1) or a
      // length of 10000 it covers 4096.
      long bytesToSearch = inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L;
      ParsableByteArray buffer = new ParsableByteArray(64);
      int searchLimit = (int) bytesToSearch;
      boolean isFragmented = false;
      int bytesSearched = 0;
      boolean foundGoodFileType = false;
      while (bytesSearched < searchLimit) {
         buffer.reset(8);
         byte[] data = buffer.data;
         boolean foundBrand = true;
         // A false return from the optional read ends the walk, and the checks after the loop
         // decide the result.
         if (!input.readFullyOptional(data, 0, 8, true)) {
            break;
         }
         long atomSize = buffer.readUnsignedInt();
         int atomType = buffer.readInt();
         int headerSize;
         // A size of 1 means a 64-bit size follows. The extra 8 bytes go into the same buffer, and
         // the limit of 16 lets the long be read from bytes 8 to 15.
         if (atomSize == 1L) {
            input.readFully(buffer.data, 8, 8);
            headerSize = 16;
            buffer.setLimit(16);
            atomSize = buffer.readUnsignedLongToLong();
         } else {
            // A size of 0 means the box runs to the end of the input. The position is already past
            // the 8-byte header, so 8 is added back. If the length is unknown the size stays 0 and
            // fails the header check below.
            if (atomSize == 0L) {
               long endPosition = input.getLength();
               if (endPosition != -1L) {
                  atomSize = endPosition - input.getPosition() + 8L;
               }
            }
            headerSize = 8;
         }
         long headerSizeLong = headerSize;
         if (atomSize < headerSizeLong) {
            return new AtomSizeFailure(0);
         }
         bytesSearched += headerSize;
         // 'moov'
         if (atomType == 1836019574) {
            // For moov, the box size is added to the search limit, capped at the input length. The
            // loop continues without skipping the payload, so the next header read is the first
            // child.
            searchLimit += (int) atomSize;
            if (inputLength != -1L && searchLimit > inputLength) {
               searchLimit = (int) inputLength;
            }
            isFragmented = false;
            continue;
         }
         // 'moof' or 'mvex'
         if (atomType == 1836019558 || atomType == 1836475768) {
            isFragmented = true;
            break;
         }
         // 'mdat'
         foundGoodFileType |= !(atomType != 1835295092);
         // When the rest of this box reaches past the search limit, the walk stops and the file
         // counts as not fragmented.
         if (bytesSearched + atomSize - headerSizeLong >= searchLimit) {
            isFragmented = false;
            break;
         }
         int atomDataSize = (int) (atomSize - headerSizeLong);
         bytesSearched += atomDataSize;
         // 'ftyp'
         if (atomType == 1718909296) {
            // ftyp must hold at least the major brand and the 4-byte minor version.
            if (atomDataSize < 8) {
               return new AtomSizeFailure(0);
            }
            buffer.reset(atomDataSize);
            input.readFully(buffer.data, 0, atomDataSize);
            // The major brand alone, or an earlier mdat, is enough. After skipping the minor
            // version, each remaining 4 bytes is a compatible brand, and trailing partial bytes
            // are ignored; a 20-byte payload gives 3 brands.
            boolean hasGoodBrand = isKnownCodec(buffer.readInt(), acceptHeic) | foundGoodFileType;
            buffer.skipBytes(4);
            int brandCount = buffer.bytesLeft() / 4;
            int[] compatibleBrands;
            // Scans compatible brands until one is known, in which case foundBrand stays true. If
            // none is known, foundBrand takes hasGoodBrand, which is false here.
            if (!hasGoodBrand && brandCount > 0) {
               compatibleBrands = new int[brandCount];
               int index = 0;
               while (true) {
                  if (index >= brandCount) {
                     foundBrand = hasGoodBrand;
                     break;
                  }
                  if (isKnownCodec(compatibleBrands[index] = buffer.readInt(), acceptHeic)) {
                     break;
                  }
                  index++;
               }
            } else {
               foundBrand = hasGoodBrand;
               compatibleBrands = null;
            }
            if (!foundBrand) {
               UnsupportedBrandsFailure failure = new UnsupportedBrandsFailure(0);
               if (compatibleBrands != null) {
                  int length = Arrays.copyOf(compatibleBrands, compatibleBrands.length).length;
               }
               return failure;
            }
            foundGoodFileType = foundBrand;
         } else if (atomDataSize != 0) {
            // Skips the payload of other boxes so the next read lands on the next header.
            input.skipFully(atomDataSize);
         }
         isFragmented = false;
      }
      if (!foundGoodFileType) {
         return NoBrandFailure.INSTANCE;
      }
      // Only a disagreement between the caller's expectation and what was seen produces a mismatch
      // result.
      if (fragmented != isFragmented) {
         if (isFragmented) {
            return FragmentationMismatch.FILE_FRAGMENTED;
         }
         return FragmentationMismatch.FILE_NOT_FRAGMENTED;
      }
      return null;
   }

   /**
    * Writes the low 32 bits of value at offset, least significant byte first; 0x01020304 becomes
    * 04 03 02 01. Higher bits are ignored, and four bytes from offset must fit.
    */
   public static void writeLeInt(byte[] bytes, long value, int offset) {
      for (int index = 0; index < 4; index++) {
         bytes[offset + index] = (byte) (int) (0xffL & value);
         value >>= 8;
      }
   }

   /**
    * Returns true for any brand whose top three bytes match the 3gp prefix, for the heic brand
    * only when acceptHeic is set, or for any brand listed in KNOWN_CODECS. The heic value is not
    * in KNOWN_CODECS, so heic fails when acceptHeic is false.
    */
   public static boolean isKnownCodec(int brand, boolean acceptHeic) {
      // any '3gp' brand
      if (brand >>> 8 == 3368816) {
         return true;
      }
      // 'heic'
      if (brand == 1751476579) {
         if (acceptHeic) {
            return true;
         }
         brand = 1751476579;
      }
      // The bound 29 equals the length of KNOWN_CODECS and has to change with that array.
      for (int index = 0; index < 29; index++) {
         if (KNOWN_CODECS[index] == brand) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds the message for an index outside 0..size. A negative index is reported first. A
    * negative size throws IllegalArgumentException instead of returning a message; otherwise the
    * message states that the index exceeds the size.
    */
   public static String formatPositionError(int index, int size, String desc) {
      if (index < 0) {
         return FileUtils.formatMessage("%s (%s) must not be negative", desc, index);
      }
      if (size < 0) {
         throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
      }
      return FileUtils.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
   }

   /**
    * A radius of 0 returns the same bitmap untouched. Otherwise the RenderScript blur's result is
    * returned. If that throws or runs out of memory, the error is logged and stackBlur works on
    * the input bitmap itself, which is then returned. The radius is truncated for the fallback, so
    * 2.7 becomes 2. A second OutOfMemoryError is logged and the input is returned.
    */
   public static Bitmap blurBitmap(Bitmap bitmap, float radius) {
      if (radius == 0.0F) {
         return bitmap;
      }
      try {
         return BlurHelper.blurWithRenderScript(bitmap, radius);
      } catch (Exception | OutOfMemoryError e) {
         Throwable error = e;
         ((CrashLogger) AppContainer.instance.logger).logError(error);
         ErrorLogger.logThrowable(error);
         ErrorLogger.logMessage("blur.renderScriptBlur error\uff0cfallback use stackBlur.");
         int intRadius = (int) radius;
         try {
            NetworkUtils.stackBlur(bitmap, intRadius);
            return bitmap;
         } catch (OutOfMemoryError e2) {
            ((CrashLogger) AppContainer.instance.logger).logError(e2);
            ErrorLogger.logThrowable(e2);
            return bitmap;
         }
      }
   }

   /**
    * Passes when 0 <= index < size. checkIndex(5, 5) throws IndexOutOfBoundsException saying index
    * (5) must be less than size (5). A negative index is reported before a negative size, and
    * checkIndex(3, -1) throws IllegalArgumentException.
    */
   public static void checkIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }
      String message;
      if (index >= 0) {
         if (size < 0) {
            String sizeMessage = new StringBuilder(26).append("negative size: ").append(size).toString();
            throw new IllegalArgumentException(sizeMessage);
         }
         message = FileUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = FileUtils.formatMessage("%s (%s) must not be negative", "index", index);
      }
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * For each axis where the parent does not wrap content and the widget matches its parent, this
    * pins the widget's two edges to the parent edges inset by the margins. It records resolution
    * state 2 with the start and size. Axes that do not qualify keep the -1 set at entry. With a
    * width of 400 and margins of 16 and 24, the edges are 16 and 376 and the width is 360.
    */
   public static void applyMatchConstraints(ConstraintContainer container, ConstraintSolver solver, ConstraintWidget widget) {
      widget.horizontalResolution = -1;
      ConstraintAnchor baseline = widget.baseline;
      DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
      ConstraintAnchor bottom = widget.bottom;
      ConstraintAnchor top = widget.top;
      ConstraintAnchor right = widget.right;
      ConstraintAnchor left = widget.left;
      widget.verticalResolution = -1;
      DimensionBehaviour parentHorizontal = container.dimensionBehaviours[0];
      DimensionBehaviour wrapContent = DimensionBehaviour.WRAP_CONTENT;
      if (parentHorizontal != wrapContent && behaviours[0] == DimensionBehaviour.MATCH_PARENT) {
         int leftMargin = left.margin;
         int rightEdge = container.getWidth() - right.margin;
         left.resolvedPosition = solver.resolveAnchor(left);
         right.resolvedPosition = solver.resolveAnchor(right);
         solver.addEquality(left.resolvedPosition, leftMargin);
         solver.addEquality(right.resolvedPosition, rightEdge);
         widget.horizontalResolution = 2;
         widget.horizontalStart = leftMargin;
         int width = widget.width = rightEdge - leftMargin;
         int minWidth = widget.minWidth;
         // The width is raised to minWidth, but the solver equalities keep the unclamped edges.
         if (width < minWidth) {
            widget.width = minWidth;
         }
      }
      if (container.dimensionBehaviours[1] != wrapContent && behaviours[1] == DimensionBehaviour.MATCH_PARENT) {
         int topMargin = top.margin;
         int bottomEdge = container.getHeight() - bottom.margin;
         top.resolvedPosition = solver.resolveAnchor(top);
         bottom.resolvedPosition = solver.resolveAnchor(bottom);
         solver.addEquality(top.resolvedPosition, topMargin);
         solver.addEquality(bottom.resolvedPosition, bottomEdge);
         // The baseline is also pinned, at the top margin plus verticalOffset, when the widget has
         // a positive offset or visibility 8 (View.GONE).
         if (widget.verticalOffset > 0 || widget.visibility == 8) {
            solver.addEquality(baseline.resolvedPosition = solver.resolveAnchor(baseline), widget.verticalOffset + topMargin);
         }
         widget.verticalResolution = 2;
         widget.verticalStart = topMargin;
         int height = widget.height = bottomEdge - topMargin;
         int minHeight = widget.minHeight;
         if (height < minHeight) {
            widget.height = minHeight;
         }
      }
   }

   /**
    * Passes when 0 <= start <= end <= size. The message reports a bad start first, then a bad end,
    * then end before start; (2, 1, 5) gives "end index (1) must not be less than start index (2)".
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
                 ? end >= 0 && end <= size
                 ? FileUtils.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                 Integer.valueOf(start)) : formatPositionError(end, size, "end index") : formatPositionError(start, size, "start index"));
      }
   }

   /**
    * An int[] is widened into a new long[]. A long[] is returned as the same instance, so writes
    * to the result change the caller's array. Any other type, and null, gives null.
    */
   public static long[] toLongArray(Serializable serializable) {
      if (serializable instanceof int[]) {
         int[] ints = (int[]) serializable;
         long[] longs = new long[ints.length];
         for (int index = 0; index < ints.length; index++) {
            longs[index] = ints[index];
         }
         return longs;
      }
      if (serializable instanceof long[]) {
         return (long[]) serializable;
      }
      return null;
   }

   /**
    * Returns the first index in [start, end) whose character is in the token set: control
    * characters other than tab, characters from 0x7f up, digits, ASCII letters and the colon. With
    * invert set it returns the first character outside that set. It returns end if none is found.
    * In "Tue, 05", a plain scan from 0 gives 0 and an inverted scan from 1 gives 3, the comma.
    */
   public static int indexOfAllowedChar(int start, int end, String input, boolean invert) {
      for (; start < end; start++) {
         char charAt = input.charAt(start);
         if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f' || '0' <= charAt && charAt < ':'
                 || 'a' <= charAt && charAt < '{' || 'A' <= charAt && charAt < '[' || charAt == ':') == !invert) {
            return start;
         }
      }
      return end;
   }

   public static float dpToPx(Context context, int dp) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is multiplied by the display density;
      // 8 dp at density 2.75 gives 22.0.
      return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
   }

   public static final boolean hasFlags(int value, int flags) {
      // True only when every bit of flags is set in value; flags of 0 always gives true.
      return (value & flags) == flags;
   }

   /**
    * Caps a batch at 12 photos in all. An empty list returns without calling the callback. When no
    * slots remain, the callback gets an empty list. When the list exceeds the free slots, a dialog
    * opens whose OK button hands the list, the limit and the callback to LimitSelectionListener.
    * With currentSize 9 and 5 picks, 3 slots remain and the dialog is shown.
    */
   public static void filterBatchImages(android.app.Activity activity, List list, int currentSize, ListCallback callback) {
      if (!list.isEmpty()) {
         int remaining = 12 - currentSize;
         if (remaining <= 0) {
            ((CrashLogger) AppContainer.instance.logger).log("BatchEditImageHelper.filter: currSize = " + currentSize);
            callback.onResult(java.util.Collections.emptyList());
            return;
         }
         if (list.size() > remaining) {
            PromptDialog dialog = new PromptDialog(activity);
            dialog.setMessage(R.string.max_editable_photos);
            dialog.setNegativeButton(android.R.string.cancel);
            dialog.setPositiveButton(android.R.string.ok, new LimitSelectionListener(list, remaining, callback));
            dialog.show();
            return;
         }
         callback.onResult(list);
      }
   }

   /**
    * Renders the export image. With keepQuality the photo keeps its source size and the canvas
    * grows by 1/getRemainingScale(). Otherwise the photo shrinks by getRemainingScale() inside a
    * canvas near the source size. The steps run in this order: size, decode, canvas, background,
    * shadow, filter, border and clip, photo, stickers, text layers. Missing attributes, a missing
    * URI or a failed decode throw RuntimeException.
    */
   public static Bitmap generateImageBitmap(EditorSettings settings, boolean keepQuality) {
      ImageAttr imageAttr = settings.bitmapHolder;
      if (imageAttr == null) {
         throw new RuntimeException("generateImageBitmap.getImageAttr: imageAttr is null");
      }
      Uri uri = settings.inputUri;
      if (uri == null) {
         throw new RuntimeException("generateImageBitmap.getImageUri: uri is null");
      }
      Size size = imageAttr.getSize();
      int width;
      int height;
      if (keepQuality) {
         width = size.getWidth();
         height = size.getHeight();
      } else {
         float srcWidth = size.getWidth();
         // With a remaining scale of 0.8, a 4000x3000 source targets 3200x2400.
         width = Math.round(settings.getRemainingScale() * srcWidth);
         float srcHeight = size.getHeight();
         height = Math.round(settings.getRemainingScale() * srcHeight);
      }
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inMutable = true;
      if (!keepQuality) {
         int sampledWidth = size.getWidth();
         int sampledHeight = size.getHeight();
         int sampleSize = 1;
         // Halves the sample until both sides are at or under the target. 4000x3000 against
         // 3200x2400 stops at 2000x1500 with inSampleSize 2, and createScaledBitmap then stretches
         // the decode to exactly 3200x2400.
         while (sampledHeight > height || sampledWidth > width) {
            sampledHeight >>= 1;
            sampledWidth >>= 1;
            sampleSize <<= 1;
         }
         options.inSampleSize = sampleSize;
      }
      Bitmap decoded = FileUtils3.decodeBitmap(uri, imageAttr, options);
      Bitmap image;
      if (decoded != null) {
         image = Bitmap.createScaledBitmap(decoded, width, height, true);
      } else {
         image = null;
      }
      if (image == null) {
         throw new RuntimeException("generateImageBitmap.getBitmap: bitmap is null");
      }
      ImageLayoutItem layout = settings.filter;
      int canvasWidth;
      int canvasHeight;
      if (keepQuality) {
         // Mode 0 adds the same border to both axes, from the width when getAspectRatio() is at
         // least 1 and the height otherwise. With keepQuality, scale 0.8 and width 4000, the
         // factor is 0.25, the border is 1000 and the canvas is 5000x4000.
         if (layout.mode == 0) {
            float factor;
            int side;
            if (imageAttr.getAspectRatio() >= 1.0F) {
               factor = 1.0F / settings.getRemainingScale() - 1.0F;
               side = size.getWidth();
            } else {
               factor = 1.0F / settings.getRemainingScale() - 1.0F;
               side = size.getHeight();
            }
            float border = factor * side;
            canvasWidth = Math.round(width + border);
            canvasHeight = Math.round(height + border);
         } else if (layout.ratio >= imageAttr.getAspectRatio()) {
            float srcWidth = size.getWidth();
            float scaled = 1.0F / settings.getRemainingScale() * srcWidth;
            canvasWidth = Math.round(scaled);
            canvasHeight = Math.round(scaled * layout.ratio);
         } else {
            float srcHeight = size.getHeight();
            float scaled = 1.0F / settings.getRemainingScale() * srcHeight;
            canvasHeight = Math.round(scaled);
            canvasWidth = Math.round(scaled / layout.ratio);
         }
      } else if (layout.mode == 0) {
         // Without keepQuality, a scale of 0.8 gives a factor of 0.2. A 4000-wide source adds an
         // 800 border to 3200x2400, so the canvas is 4000x3200.
         float factor;
         int side;
         if (imageAttr.getAspectRatio() >= 1.0F) {
            factor = 1.0F - settings.getRemainingScale();
            side = size.getWidth();
         } else {
            factor = 1.0F - settings.getRemainingScale();
            side = size.getHeight();
         }
         float border = factor * side;
         canvasWidth = Math.round(width + border);
         canvasHeight = Math.round(height + border);
      } else if (layout.ratio >= imageAttr.getAspectRatio()) {
         // The reduced render keeps the source size on the fitting axis and derives the other axis
         // from the ratio.
         canvasWidth = size.getWidth();
         canvasHeight = Math.round(canvasWidth * layout.ratio);
      } else {
         canvasHeight = size.getHeight();
         canvasWidth = Math.round(canvasHeight / layout.ratio);
      }
      Bitmap.Config config = Bitmap.Config.ARGB_8888;
      Bitmap result = Bitmap.createBitmap(canvasWidth, canvasHeight, config);
      Canvas canvas = new Canvas(result);
      float scale;
      // The scale sizes shadows, strokes and overlays. With keepQuality, it adds
      // bitmapHolder.width times scaling/100, divided by the view width times (1 - scaling/100),
      // to getScaleFactor(). It is 0 when either size is missing or zero, which zeroes every
      // scale-dependent size below.
      if (keepQuality) {
         ImageAttr attr = settings.bitmapHolder;
         if (attr != null && attr.getSize().getWidth() != 0 && settings.bitmapHolder.getSize().getHeight() != 0) {
            Size imageSize = settings.imageSize;
            if (imageSize != null && imageSize.getWidth() != 0 && settings.imageSize.getHeight() != 0) {
               float scalingRatio = settings.scaling / 100.0F;
               float attrWidth = settings.bitmapHolder.width * scalingRatio;
               float viewWidth = settings.imageSize.getWidth();
               scale = settings.getScaleFactor() + attrWidth / (viewWidth - scalingRatio * viewWidth);
            } else {
               scale = 0.0F;
            }
         } else {
            scale = 0.0F;
         }
      } else {
         scale = settings.getScaleFactor();
      }
      TextPaint paint = new TextPaint();
      paint.reset();
      paint.setAntiAlias(true);
      // progress chooses the background: 0 is the solid selectedStripe color, 1 is a gradient, 2
      // is a symmetric texture, and 3 is a frame texture or a blurred photo. Other values leave
      // the new ARGB_8888 canvas transparent.
      int backgroundType = settings.progress;
      if (backgroundType != 0) {
         if (backgroundType != 1) {
            if (backgroundType != 2) {
               if (backgroundType == 3) {
                  FrameInfo frameInfo = settings.frameInfo;
                  if (frameInfo != null) {
                     // Paints white first so transparent texture pixels show white. The texture is
                     // then scaled by the product of the frame factors and tiled with REPEAT.
                     float textureScale = ((Number) FrameInfo.scaleLazy.getValue()).floatValue() * scale * frameInfo.scale;
                     float right = canvasWidth;
                     int drawableRes = frameInfo.drawableRes;
                     paint.setColor(-1);
                     float bottom = canvasHeight;
                     canvas.drawRect(0.0F, 0.0F, right, bottom, paint);
                     Bitmap texture = BitmapFactory.decodeResource(AppUtils2.getApplication().getResources(), drawableRes);
                     if (textureScale != 1.0F) {
                        int scaledWidth = DimenUtils.round(texture.getWidth() * textureScale);
                        int scaledHeight = DimenUtils.round(texture.getHeight() * textureScale);
                        if (NetworkUtils.isEmpty(texture)) {
                           texture = null;
                        } else {
                           Bitmap scaledTexture = Bitmap.createScaledBitmap(texture, scaledWidth, scaledHeight, true);
                           // The original texture is recycled once a distinct scaled copy exists,
                           // so only one decode stays in memory.
                           if (!texture.isRecycled() && scaledTexture != texture) {
                              texture.recycle();
                           }
                           texture = scaledTexture;
                        }
                     }
                     Shader.TileMode mode = Shader.TileMode.REPEAT;
                     paint.setShader(new BitmapShader(texture, mode, mode));
                     canvas.drawRect(0.0F, 0.0F, right, bottom, paint);
                     texture.recycle();
                  } else {
                     // When the background photo is the main photo, the decoded image is reused
                     // and padding divides the radius; otherwise margin divides it. A negative or
                     // NaN divisor becomes 1.
                     boolean sameSource = Objects.equals(settings.inputUri, settings.outputUri);
                     float sourceScale;
                     if (sameSource) {
                        sourceScale = settings.padding;
                     } else {
                        sourceScale = settings.margin;
                     }
                     float divisor = !(sourceScale >= 0.0F) ? 1.0F : sourceScale;
                     float blurRadius = settings.blurRadius;
                     float scaledRadius = blurRadius / divisor;
                     // On API 31 and later a positive radius goes through BlurHelper.applyBlur,
                     // which also takes the darken tint; older versions take the branch below.
                     if (Build.VERSION.SDK_INT >= 31 && blurRadius > 0.0F) {
                        Bitmap source;
                        if (sameSource) {
                           source = image;
                        } else {
                           BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
                           Uri sourceUri = settings.outputUri;
                           ImageAttr sourceAttr = FileUtils3.getImageAttr(sourceUri);
                           if (sourceAttr != null) {
                              source = FileUtils3.decodeBitmap(sourceUri, sourceAttr, sourceOptions);
                           } else {
                              source = null;
                           }
                           if (source == null) {
                              throw new RuntimeException("getExportBgSrcBlurBitmap");
                           }
                           // A bitmap with a null config is copied into ARGB_8888 before blurring,
                           // and the copy replaces it.
                           if (source.getConfig() == null) {
                              Bitmap copy = source.copy(config, true);
                              source.recycle();
                              source = copy;
                           }
                        }
                        Bitmap blurred = BlurHelper.applyBlur(source, scaledRadius, settings.blurTint);
                        if (!sameSource) {
                           source.recycle();
                        }
                        // An immutable blur result is replaced by a mutable ARGB_8888 copy.
                        if (!blurred.isMutable()) {
                           Bitmap copy = blurred.copy(config, true);
                           blurred.recycle();
                           blurred = copy;
                        }
                        PanelFactory.drawBitmap(canvas, blurred);
                     } else {
                        Bitmap source;
                        if (Objects.equals(settings.inputUri, settings.outputUri)) {
                           if (settings.blurRadius == 0.0F) {
                              // Both branches give a new bitmap, so blurBitmap's in-place fallback
                              // can never alter image, which is drawn later. With blurring on, the
                              // source is half size, to match the halved radius below.
                              source = FileUtils3.copyBitmap(image);
                           } else {
                              Matrix matrix = new Matrix();
                              matrix.setScale(0.5F, 0.5F);
                              source = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                                      image.getHeight(), matrix, true);
                           }
                        } else {
                           int targetWidth;
                           int targetHeight;
                           if (settings.blurRadius == 0.0F) {
                              targetWidth = canvasWidth;
                              targetHeight = canvasHeight;
                           } else {
                              targetWidth = Math.round(canvasWidth / 2.0F);
                              targetHeight = Math.round(canvasHeight / 2.0F);
                           }
                           Bitmap first = (Bitmap) getBgScaledBitmap(settings.outputUri, targetWidth, targetHeight).first;
                           if (first.getConfig() == null) {
                              source = first.copy(config, true);
                              first.recycle();
                           } else {
                              source = first;
                           }
                        }
                        // The radius is halved to match the half-size source and capped at 25.
                        PanelFactory.drawBitmap(canvas, blurBitmap(source, Math.min(scaledRadius / 2.0F, 25.0F)));
                        // blurTint is the darken color, the same value passed to applyBlur above. A
                        // value of 0 skips darkening.
                        int darkenColor = settings.blurTint;
                        if (darkenColor != 0) {
                           canvas.drawColor(darkenColor, PorterDuff.Mode.DARKEN);
                        }
                     }
                  }
               }
            } else {
               SymmetricModel textureSource = settings.textureSource;
               if (textureSource != null) {
                  SymmetricView.drawSymmetric(canvas, paint, canvasWidth, canvasHeight, textureSource, settings.stripeCount);
               }
            }
         } else {
            GradientItem gradient = settings.gradient;
            GradientDrawable drawable = new GradientDrawable(gradient.getOrientation(), gradient.colors);
            drawable.setGradientType(gradient.getGradientType());
            drawable.setBounds(0, 0, canvasWidth, canvasHeight);
            drawable.setDither(true);
            drawable.setFilterBitmap(true);
            drawable.setShape(0);
            if (gradient.getGradientType() == 1) {
               // Type 1 is GradientDrawable.RADIAL_GRADIENT, whose radius is set to 0.618 of the
               // shorter canvas side; shape 0 is RECTANGLE.
               drawable.setGradientRadius(Math.min(canvasWidth, canvasHeight) * 0.618F);
            }
            drawable.draw(canvas);
         }
      } else {
         canvas.drawColor(settings.selectedStripe);
      }
      // Drop shadow under the image shape
      if (settings.getBrightnessValue() > 0.0F && settings.shadowColor != 0) {
         // The shadow comes from a white fill of the photo's shape with a shadow layer, and the
         // photo drawn later covers the fill. Each corner radius is its fraction times half the
         // shorter side, so for 3200x2400 a fraction of 0.25 gives 300. The rotation about the
         // photo's center matches the photo's own draw below.
         int imageWidth = image.getWidth();
         int imageHeight = image.getHeight();
         float shadowRadius = settings.getBrightnessValue() * scale * 2.0F;
         float shadowDx = settings.shadowOffset * scale;
         float shadowDy = settings.shadowOffset * scale;
         paint.reset();
         paint.setAntiAlias(true);
         paint.setColor(-1);
         paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, settings.shadowColor);
         int cornerFamily = settings.cutCornerFlag;
         float halfSide = Math.min(imageWidth, imageHeight) / 2.0F;
         float topLeft = settings.cornerTopLeft * halfSide;
         float topRight = settings.cornerTopRight * halfSide;
         float bottomRight = settings.cornerBottomRight * halfSide;
         float bottomLeft = halfSide * settings.cornerBottomLeft;
         ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
         builder.setTopLeftCorner(cornerFamily, topLeft);
         builder.setTopRightCorner(cornerFamily, topRight);
         builder.setBottomRightCorner(cornerFamily, bottomRight);
         builder.setBottomLeftCorner(cornerFamily, bottomLeft);
         ShapeAppearanceModel shape = builder.build();
         Path path = new Path();
         float pathWidth = imageWidth;
         float pathHeight = imageHeight;
         RectF bounds = new RectF(0.0F, 0.0F, pathWidth, pathHeight);
         // The shape bounds are inset by one pixel per side only when both sides exceed 2 pixels.
         if (bounds.width() > 2.0F && bounds.height() > 2.0F) {
            bounds.inset(1.0F, 1.0F);
         }
         new ShapeAppearancePathProvider().calculatePath(shape, 1.0F, bounds, null, path);
         Path outline = new Path();
         outline.rewind();
         outline.addPath(path);
         outline.addRect(bounds, Path.Direction.CCW);
         float centerX = canvasWidth * settings.centerX;
         float halfWidth = pathWidth / 2.0F;
         float offsetX = centerX - halfWidth;
         float centerY = canvasHeight * settings.centerY;
         float halfHeight = pathHeight / 2.0F;
         float offsetY = centerY - halfHeight;
         Canvas shadowCanvas = new Canvas(result);
         shadowCanvas.save();
         shadowCanvas.rotate(settings.rotation, halfWidth + offsetX, halfHeight + offsetY);
         shadowCanvas.translate(offsetX, offsetY);
         shadowCanvas.drawPath(path, paint);
         shadowCanvas.restore();
      }
      int clipImage;
      // The photo canvas is edited only when corners or a stroke exist, and the same flag decides
      // the SRC_ATOP blend later.
      if (!settings.hasCorners() && !(settings.strokeWidth > 0.0F)) {
         clipImage = 0;
      } else {
         clipImage = 1;
      }
      GradientConfig filterState = settings.paintStyle;
      // The filter runs before the border is stroked, so the border color is not filtered; apply
      // returns the bitmap that replaces image.
      if (filterState != null && !FilterType.NONE.equals(filterState.type)) {
         ImageFilter filter = FilterRenderer.prepare(filterState);
         if (filter != null) {
            image = FilterRenderer.apply(image, filter, true);
         }
      }
      // Border and rounded-corner clipping drawn onto the image itself
      if (clipImage != 0) {
         Canvas imageCanvas = new Canvas(image);
         int cornerFamily = settings.cutCornerFlag;
         int imageWidth = image.getWidth();
         int imageHeight = image.getHeight();
         float halfSide = Math.min(imageWidth, imageHeight) / 2.0F;
         float topLeft = settings.cornerTopLeft * halfSide;
         float topRight = settings.cornerTopRight * halfSide;
         float bottomRight = settings.cornerBottomRight * halfSide;
         float bottomLeft = halfSide * settings.cornerBottomLeft;
         ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
         builder.setTopLeftCorner(cornerFamily, topLeft);
         builder.setTopRightCorner(cornerFamily, topRight);
         builder.setBottomRightCorner(cornerFamily, bottomRight);
         builder.setBottomLeftCorner(cornerFamily, bottomLeft);
         ShapeAppearanceModel shape = builder.build();
         Path path = new Path();
         float pathWidth = imageWidth;
         float pathHeight = imageHeight;
         RectF bounds = new RectF(0.0F, 0.0F, pathWidth, pathHeight);
         new ShapeAppearancePathProvider().calculatePath(shape, 1.0F, bounds, null, path);
         if (settings.strokeWidth > 0.0F) {
            paint.reset();
            paint.setAntiAlias(true);
            // The stroke width is strokeWidth times the system density times the scale. The stroke
            // is centered on the shape's edge, so the half outside the bitmap is cut off by its
            // bounds.
            paint.setStrokeWidth(settings.strokeWidth * Resources.getSystem().getDisplayMetrics().density * scale);
            paint.setStyle(Paint.Style.STROKE);
            GradientItem borderGradient = settings.strokeGradient;
            if (borderGradient != null) {
               // A gradient border draws with an opaque black base and the gradient shader; a
               // solid border is drawn only when its color is not 0.
               paint.setColor(-16777216);
               paint.setShader(borderGradient.createShader(pathWidth, pathHeight));
               imageCanvas.drawPath(path, paint);
            } else {
               int borderColor = settings.strokeColor;
               if (borderColor != 0) {
                  paint.setColor(borderColor);
                  imageCanvas.drawPath(path, paint);
               }
            }
         }
         if (settings.hasCorners()) {
            // The shape plus the counter-clockwise bounding rectangle covers the corner areas
            // outside the rounded shape. DST_OUT clears the photo's pixels there, so those corners
            // turn transparent.
            Path outside = new Path();
            outside.rewind();
            outside.addPath(path);
            outside.addRect(bounds, Path.Direction.CCW);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(-1);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            imageCanvas.drawPath(outside, paint);
         }
      }
      paint.reset();
      paint.setAntiAlias(true);
      // Bitmap filtering and dithering are switched on only for a reduced render whose decode was
      // subsampled.
      if (!keepQuality && options.inSampleSize != 1) {
         paint.setFilterBitmap(true);
         paint.setDither(true);
      }
      // SRC_ATOP keeps the canvas alpha, so the background shows through the transparent corners.
      // It is used only when a background was painted; a transparent canvas would otherwise hide
      // the photo.
      if (clipImage != 0 && (settings.progress != 0 || settings.selectedStripe != 0)) {
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
      }
      // centerX and centerY are fractions of the canvas; on a 4000-wide canvas, a centerX of 0.5
      // places a 3200-wide photo at left 400.
      float left = canvasWidth * settings.centerX - image.getWidth() / 2.0F;
      float top = canvasHeight * settings.centerY - image.getHeight() / 2.0F;
      canvas.save();
      canvas.rotate(settings.rotation, image.getWidth() / 2.0F + left, image.getHeight() / 2.0F + top);
      // The alpha (aspectRatio) runs from 0 to 1 and maps to 0–255. It is reset to 255 afterwards so stickers
      // draw at full opacity.
      paint.setAlpha((int) (settings.aspectRatio * 255.0F));
      canvas.drawBitmap(image, null, new RectF(left, top, image.getWidth() + left, image.getHeight() + top), paint);
      paint.setAlpha(255);
      canvas.restore();
      // Stickers draw in list order. The layers are drawn from last to first, so the first layer
      // ends up on top.
      ArrayList stickers = settings.colorList;
      int stickerCount = stickers.size();
      for (int index = 0; index < stickerCount; index++) {
         StickerRenderer.drawSticker((WatermarkTemplate) stickers.get(index), canvas, paint, canvasWidth, canvasHeight, scale, settings, true);
      }
      LinkedList marks = settings.layers;
      for (int index = marks.size() - 1; index >= 0; index--) {
         StickerUtils.drawSticker(canvas, (TextSticker) marks.get(index), paint, canvasWidth, canvasHeight, scale);
      }
      return result;
   }

   /**
    * Decodes the image to fit within maxWidth by maxHeight and returns it with its actual zoom
    * against the source width. For 4000x3000 into 1080x1080, the ratio 0.27 targets 1080x810, and
    * halving stops at 1000x750 with sample 4, giving a zoom of 0.25. The decode is not resized to
    * the exact target.
    */
   public static Pair getBgScaledBitmap(Uri uri, int maxWidth, int maxHeight) {
      ImageAttr imageAttr = FileUtils3.getImageAttr(uri);
      if (imageAttr == null) {
         throw new RuntimeException("getBgScaledBitmap.getImageAttr: imageAttr is null");
      }
      int sourceWidth = imageAttr.width;
      Size size = imageAttr.getSize();
      float ratio = Math.min((float) maxWidth / size.getWidth(), (float) maxHeight / size.getHeight());
      int targetWidth = Math.round(size.getWidth() * ratio);
      int targetHeight = Math.round(size.getHeight() * ratio);
      BitmapFactory.Options options = new BitmapFactory.Options();
      int sampledHeight = imageAttr.height;
      int sampledWidth = sourceWidth;
      int sampleSize = 1;
      while (sampledHeight > targetHeight || sampledWidth > targetWidth) {
         sampledHeight >>= 1;
         sampledWidth >>= 1;
         sampleSize <<= 1;
      }
      options.inSampleSize = sampleSize;
      options.inMutable = true;
      Bitmap bitmap = FileUtils3.decodeBitmap(uri, imageAttr, options);
      if (bitmap == null) {
         throw new RuntimeException("getBgScaledBitmap.getImageAttr: bitmap is null");
      }
      float zoom = (float) bitmap.getWidth() / sourceWidth;
      return new Pair<>(bitmap, zoom);
   }

   /**
    * Returns the window's content view when it exists. Otherwise it returns the root, but only
    * when that root is a ViewGroup other than the view itself, and null in every other case.
    */
   public static ViewGroup findContentRoot(View view) {
      View rootView = view.getRootView();
      ViewGroup group = (ViewGroup) rootView.findViewById(android.R.id.content);
      if (group != null) {
         return group;
      }
      if (rootView != view && rootView instanceof ViewGroup) {
         return (ViewGroup) rootView;
      }
      return null;
   }

   /**
    * Parses one control point, throwing NumberFormatException for text that is not a number.
    * Values must lie in [0, 1], which also rejects y values that overshoot.
    */
   public static float parseControlPoint(String[] values, int index) {
      float value = Float.parseFloat(values[index]);
      if (value < 0.0F || value > 1.0F) {
         throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: "
                 + value);
      }
      return value;
   }

   /**
    * Texture group 0 uses the cached source bitmap and any other group uses the preview bitmap. A
    * missing one is decoded from slot 0 or 1 and cached in state, and only slot 1 updates
    * state.zoom. On API 31 and later, applyBlur blurs and darkens the cached bitmap directly.
    * Older versions blur a copy, because blurBitmap may blur in place and would spoil the cache,
    * then darken the copy.
    */
   public static Bitmap getBackgroundBitmap(EditorState state, Size size, float radius, int darkenColor) {
      if (Build.VERSION.SDK_INT >= 31 && radius > 0.0F) {
         SparseArray groups = state.textureGroups;
         Bitmap bitmap;
         if (state.selectedTextureGroup == 0) {
            bitmap = state.sourceBitmap;
            if (bitmap == null) {
               ((CrashLogger) AppContainer.instance.logger).logError(new RuntimeException("MainViewBinding.getBgBitmap: primaryBitmap is null"));
               SlotItem item = (SlotItem) groups.get(0);
               if (item == null) {
                  throw new RuntimeException("MainViewBinding.getBgBitmap bgBlurList.get(0) is null");
               }
               bitmap = (Bitmap) getBgScaledBitmap(item.uri, size.getWidth(), size.getHeight()).first;
               state.sourceBitmap = bitmap;
            }
         } else {
            bitmap = state.previewBitmap;
            if (bitmap == null) {
               SlotItem item = (SlotItem) groups.get(1);
               if (item == null) {
                  throw new RuntimeException("MainViewBinding.getBgBitmap bgBlurList.get(1) is null");
               }
               Pair pair = getBgScaledBitmap(item.uri, size.getWidth(), size.getHeight());
               state.zoom = (Float) pair.second;
               bitmap = (Bitmap) pair.first;
               state.previewBitmap = bitmap;
            }
         }
         return BlurHelper.applyBlur(bitmap, radius, darkenColor);
      }
      SparseArray groups = state.textureGroups;
      Bitmap bitmap;
      if (state.selectedTextureGroup == 0) {
         Bitmap sourceBitmap = state.sourceBitmap;
         if (sourceBitmap != null) {
            bitmap = FileUtils3.copyBitmap(sourceBitmap);
         } else {
            ((CrashLogger) AppContainer.instance.logger).logError(new RuntimeException("MainViewBinding.getBgBitmap: primaryBitmap is null"));
            SlotItem item = (SlotItem) groups.get(0);
            if (item == null) {
               throw new RuntimeException("MainViewBinding.getBgBitmap bgBlurList.get(0) is null");
            }
            bitmap = state.sourceBitmap = (Bitmap) getBgScaledBitmap(item.uri, size.getWidth(), size.getHeight()).first;
         }
      } else {
         if (state.previewBitmap == null) {
            SlotItem item = (SlotItem) groups.get(1);
            if (item == null) {
               throw new RuntimeException("MainViewBinding.getBgBitmap bgBlurList.get(1) is null");
            }
            Pair pair = getBgScaledBitmap(item.uri, size.getWidth(), size.getHeight());
            state.zoom = (Float) pair.second;
            state.previewBitmap = (Bitmap) pair.first;
         }
         bitmap = FileUtils3.copyBitmap(state.previewBitmap);
      }
      Bitmap blurred = blurBitmap(bitmap, radius);
      if (darkenColor != 0) {
         new Canvas(blurred).drawColor(darkenColor, PorterDuff.Mode.DARKEN);
      }
      return blurred;
   }

   public static boolean isRtl(View view) {
      WeakHashMap viewMap = ViewHelper.viewMap;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
      return view.getLayoutDirection() == 1;
   }

   public static boolean isFunctionCall(String value, String name) {
      // "cubic-bezier(0.2,0,0,1)" matches the name cubic-bezier. Nothing is trimmed, so a leading
      // space fails.
      return value.startsWith(name.concat("(")) && value.endsWith(")");
   }

   /**
    * first must be as long as second or one character longer, and the characters alternate
    * starting with first: "ace" and "bd" give "abcde".
    */
   public static String interleave(String first, String second) {
      int difference = first.length() - second.length();
      if (difference < 0 || difference > 1) {
         throw new IllegalArgumentException("Invalid input received");
      }
      int length = first.length();
      int capacity = second.length() + length;
      StringBuilder builder = new StringBuilder(capacity);
      for (int index = 0; index < first.length(); index++) {
         builder.append(first.charAt(index));
         if (second.length() > index) {
            builder.append(second.charAt(index));
         }
      }
      return builder.toString();
   }

   /**
    * Parses a date from the first end characters by splitting them into tokens with
    * indexOfAllowedChar. Each token is tried as a time, a day, a month and then a year, and each
    * field is filled only once. Two-digit years 70 to 99 map to the 1900s and 0 to 69 map to the
    * 2000s, so 15 becomes 2015. A year below 1601 or any field missing or out of range throws
    * IllegalArgumentException.
    */
   public static long parseDateToMillis(int end, String input) {
      int position = indexOfAllowedChar(0, end, input, false);
      Matcher matcher = DatePatterns.TIME_PATTERN.matcher(input);
      int year = -1;
      int hour = -1;
      int dayOfMonth = -1;
      int month = -1;
      int minute = -1;
      int second = -1;
      int tokenEnd;
      for (; position < end; position = indexOfAllowedChar(tokenEnd, end, input, false)) {
         tokenEnd = indexOfAllowedChar(position + 1, end, input, true);
         matcher.region(position, tokenEnd);
         token: {
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
               hour = Integer.parseInt(matcher.group(1));
               minute = Integer.parseInt(matcher.group(2));
               second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_PATTERN).matches()) {
               dayOfMonth = Integer.parseInt(matcher.group(1));
            } else {
               if (month == -1) {
                  Pattern monthPattern = DatePatterns.MONTH_PATTERN;
                  if (matcher.usePattern(monthPattern).matches()) {
                     String monthString = matcher.group(1).toLowerCase(Locale.US);
                     // The month number is where the lowercase name occurs in MONTH_PATTERN's
                     // source text, divided by 4, so that text's layout fixes the numbering; the
                     // calendar takes month - 1.
                     month = StringUtils2.indexOf(monthPattern.pattern(), monthString, 0, false, 6) / 4;
                     break token;
                  }
               }
               if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                  year = Integer.parseInt(matcher.group(1));
               }
            }
         }
         // Steps past the delimiter at tokenEnd. At the end of the input this gives end + 1, the
         // next scan returns end, and the loop stops.
         tokenEnd++;
      }
      if (70 <= year && year < 100) {
         year += 1900;
      }
      if (year >= 0 && year < 70) {
         year += 2000;
      }
      if (year < 1601) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (month == -1) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (1 > dayOfMonth || dayOfMonth >= 32) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (hour < 0 || hour >= 24) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (minute < 0 || minute >= 60) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (second < 0 || second >= 60) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      Calendar calendar = new GregorianCalendar(DateConstants.UTC);
      // Fields are set in UTC. With leniency off, an impossible date such as February 30 throws
      // when the time is computed instead of rolling over; fields 1, 2, 5, 11, 12, 13 and 14 are
      // year, month, day, hour, minute, second and millisecond.
      calendar.setLenient(false);
      calendar.set(1, year);
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Maps the framework tintMode enum values (src_over 3, src_in 5, src_atop 9, multiply 14,
    * screen 15, add 16) and returns defaultMode for any other value.
    */
   public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
      switch (value) {
         case 3:
            return PorterDuff.Mode.SRC_OVER;
         case 5:
            return PorterDuff.Mode.SRC_IN;
         case 9:
            return PorterDuff.Mode.SRC_ATOP;
         case 14:
            return PorterDuff.Mode.MULTIPLY;
         case 15:
            return PorterDuff.Mode.SCREEN;
         case 16:
            return PorterDuff.Mode.ADD;
         default:
            return defaultMode;
      }
   }

   public static int resolveIntAttr(Context context, int attr, int defaultValue) {
      TypedValue value = AppUtils2.resolveThemeAttribute(context, attr);
      // Type 16 is TypedValue.TYPE_INT_DEC, so hex integers, booleans and colors fall back to
      // defaultValue.
      if (value != null && value.type == 16) {
         return value.data;
      }
      return defaultValue;
   }

   /**
    * An unresolved attribute returns the default. The value must be a string (type 3);
    * interpolator references resolve to their file path string and are loaded by resource id.
    * "cubic-bezier(" has 13 characters and "path(" has 5, which is where the substrings start.
    * Float.parseFloat trims spaces around each point.
    */
   public static TimeInterpolator resolveMotionEasing(Context context, int attr, TimeInterpolator defaultInterpolator) {
      TypedValue value = new TypedValue();
      if (!context.getTheme().resolveAttribute(attr, value, true)) {
         return defaultInterpolator;
      }
      if (value.type != 3) {
         throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
      }
      String easing = String.valueOf(value.string);
      if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
         return AnimationUtils.loadInterpolator(context, value.resourceId);
      }
      if (isFunctionCall(easing, "cubic-bezier")) {
         String[] points = easing.substring(13, easing.length() - 1).split(",");
         if (points.length != 4) {
            throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                    + points.length);
         }
         float x1 = parseControlPoint(points, 0);
         float y1 = parseControlPoint(points, 1);
         float x2 = parseControlPoint(points, 2);
         float y2 = parseControlPoint(points, 3);
         return new PathInterpolator(x1, y1, x2, y2);
      }
      if (!isFunctionCall(easing, "path")) {
         throw new IllegalArgumentException("Invalid motion easing type: ".concat(easing));
      }
      String pathData = easing.substring(5, easing.length() - 1);
      Path path = new Path();
      PathParser.PathDataNode[] nodes = PathParser.createNodesFromPathData(pathData);
      try {
         // Path parse failures are rethrown with the path text attached.
         PathParser.nodesToPath(nodes, path);
      } catch (RuntimeException e) {
         throw new RuntimeException("Error in parsing ".concat(pathData), e);
      }
      return new PathInterpolator(path);
   }

   /**
    * Tries the full-quality render first. On OutOfMemoryError it logs, and it rethrows as
    * RuntimeException when scaling is 0. Otherwise it retries once with the reduced render, and a
    * second OutOfMemoryError is wrapped the same way.
    */
   public static Bitmap generateImageBitmapSafe(EditorSettings settings) {
      try {
         return generateImageBitmap(settings, true);
      } catch (OutOfMemoryError e) {
         ErrorLogger.logThrowable(e);
         if (settings.scaling == 0.0F) {
            throw new RuntimeException(e);
         }
         ((CrashLogger) AppContainer.instance.logger).logError(new RuntimeException("OutOfMemoryError:keepQuality=true"));
         try {
            return generateImageBitmap(settings, false);
         } catch (OutOfMemoryError e1) {
            throw new RuntimeException(e1);
         }
      }
   }

   /**
    * Maps 0 to 13 onto 1 to 14, so 7 gives 8; any other value, such as 14 or -1, gives 0.
    */
   public static int toOneBased(int value) {
      switch (value) {
         case 0:
            return 1;
         case 1:
            return 2;
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 5;
         case 5:
            return 6;
         case 6:
            return 7;
         case 7:
            return 8;
         case 8:
            return 9;
         case 9:
            return 10;
         case 10:
            return 11;
         case 11:
            return 12;
         case 12:
            return 13;
         case 13:
            return 14;
         default:
            return 0;
      }
   }

   public static void checkProvidesNonNull(Object o) {
      if (o == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   /**
    * The same reference, including two nulls, gives true; a null first argument against a non-null
    * second gives false; otherwise the result is obj.equals(obj2), so asymmetric equals methods
    * carry through.
    */
   public static boolean equalsNullSafe(Object obj, Object obj2) {
      if (obj != obj2) {
         return obj != null && obj.equals(obj2);
      }
      return true;
   }
}
