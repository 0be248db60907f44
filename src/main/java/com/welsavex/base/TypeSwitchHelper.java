/*
 * Implements many single-method interfaces in one class. Most methods do nothing, return their
 * input, return a constant or throw UnsupportedOperationException, and only toString and
 * createCollection read kind. Static helpers sit alongside: reading a calendar item style, giving
 * a lite message its own unknown-field set, checking a package's signatures against
 * GoogleCertificates, and recursively parsing unknown protobuf fields.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.zzgzv;
import com.google.android.gms.internal.ads.zzgzw;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class TypeSwitchHelper implements BufferConverter, ValueConsumer, StreamOperation, VideoSourceInitializer, ListConstructor, ValueMapper, PayloadTransformer, SegmentProvider, KeyCipher, RewardItem, CollectionConstructor {
    public static final TypeSwitchHelper KIND_ONE = new TypeSwitchHelper(1);
    public static final TypeSwitchHelper KIND_TWO = new TypeSwitchHelper(2);
    public static final TypeSwitchHelper KIND_THREE = new TypeSwitchHelper(3);
    public static final TypeSwitchHelper KIND_FOUR = new TypeSwitchHelper(4);
    public static final TypeSwitchHelper KIND_FIVE = new TypeSwitchHelper(5);

    public static TypeSwitchHelper cachedInstance;
    public static TypeSwitchHelper lastInstance;

    /**
     * Selects behaviour in toString (18) and createCollection (10). The KIND_ constants use 1 to
     * 5, so they print with Object.toString and create a LinkedHashMap.
     */
    public final int kind;

    public TypeSwitchHelper(int kind) {
        this.kind = kind;
    }


    /**
     * Reads a MaterialCalendarItem style and returns a new instance with kind 9. checkArgument
     * rejects a styleResId of 0 before any attribute is read.
     */
    public static TypeSwitchHelper createStyle(Context context, int styleResId) {
        FileUtils.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Rect takes left, top, right and bottom, so attribute indexes 0, 2, 1 and 3 fill those
        // sides in that order.
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 4);
        MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 9);
        MiscUtils.resolveColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        com.google.android.material.shape.ShapeAppearanceModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        obtainStyledAttributes.recycle();
        int left = rect.left;
        FileUtils.checkNonNegative(left);
        FileUtils.checkNonNegative(rect.top);
        FileUtils.checkNonNegative(rect.right);
        FileUtils.checkNonNegative(rect.bottom);
        return new TypeSwitchHelper(9);
    }


    /**
     * Returns the message's own unknown-field set. On first use it replaces the shared EMPTY
     * sentinel with a fresh set, so later stores do not modify EMPTY. The check is by identity, so
     * only that exact EMPTY object is replaced.
     */
    public static UnknownFields getUnknownFields(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFields unknownFields = liteMessage.unknownFields;
        if (unknownFields == UnknownFields.EMPTY) {
            UnknownFields created = UnknownFields.create();
            liteMessage.unknownFields = created;
            return created;
        }
        return unknownFields;
    }


    /**
     * Decides whether a package is signed with a GoogleCertificates certificate, and returns false
     * for a null package. Certificates are collected according to API level, and each is compared
     * byte for byte with every allowed one; the first match returns true. If none can be
     * collected, the caught IllegalArgumentException leads to a single-signature fallback.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        byte[] byteArray;
        if (packageInfo == null) {
            return false;
        }
        boolean useAllCertificates = true;
        // Only the packages com.android.vending and com.google.android.gms can be limited to
        // release certificates. They get the full set only when their flags share a bit with mask
        // 129, and every other package uses the full set.
        if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            useAllCertificates = (applicationInfo == null || (applicationInfo.flags & 129) == 0) ? false : true;
        }
        try {
            ImmutableSequence certificates = useAllCertificates ? GoogleCertificates.allCertificates : GoogleCertificates.releaseCertificates;
            int sdkInt = Build.VERSION.SDK_INT;
            ArraySequence signatures = ArraySequence.EMPTY;
            // Before API 28, only a package with exactly one signature yields a certificate; zero
            // or several signatures give an empty sequence.
            if (sdkInt < 28) {
                Signature[] signatureArr = packageInfo.signatures;
                if (signatureArr != null && signatureArr.length == 1) {
                    byteArray = signatureArr[0].toByteArray();
                } else {
                    byteArray = null;
                }
                if (byteArray != null) {
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    Object[] elements = {byteArray};
                    ArrayChecks.checkElementsNotNull(1, elements);
                    signatures = new ArraySequence(1, elements);
                } else {
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    signatures = ArraySequence.EMPTY;
                }
            } else if (sdkInt >= 28) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                // From API 28, a package with multiple signers or no history yields an empty
                // sequence. Otherwise every certificate in the history is collected in the order
                // returned.
                if (signingInfo != null && !signingInfo.hasMultipleSigners() && signingInfo.getSigningCertificateHistory() != null) {
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    Object[] objArr = new Object[4];
                    int count = 0;
                    for (Signature signature : signingInfo.getSigningCertificateHistory()) {
                        byte[] certBytes = signature.toByteArray();
                        certBytes.getClass();
                        int length = objArr.length;
                        int newCount = count + 1;
                        if (newCount < 0) {
                            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                        }
                        if (newCount > length) {
                            // Grows by about half: the initial 4 slots become 7 on the fifth
                            // certificate, then 11 on the eighth. An overflowed size is clamped to
                            // Integer.MAX_VALUE.
                            int newCapacity = length + (length >> 1) + 1;
                            if (newCapacity < newCount) {
                                int highestOneBit = Integer.highestOneBit(count);
                                newCapacity = highestOneBit + highestOneBit;
                            }
                            if (newCapacity < 0) {
                                newCapacity = Integer.MAX_VALUE;
                            }
                            objArr = Arrays.copyOf(objArr, newCapacity);
                        }
                        objArr[count] = certBytes;
                        count = newCount;
                    }
                    signatures = count == 0 ? ArraySequence.EMPTY : new ArraySequence(count, objArr);
                } else {
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    signatures = ArraySequence.EMPTY;
                }
            }
            // An empty sequence from either branch becomes the exception that the fallback below
            // handles.
            if (signatures.isEmpty()) {
                throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            List list = signatures.asList();
            int size = list.size();
            for (int index = 0; index < size; index++) {
                byte[] bArr = (byte[]) list.get(index);
                SequenceIterator listIterator = certificates.listIterator(0);
                while (listIterator.hasNext()) {
                    if (Arrays.equals(bArr, (byte[]) listIterator.next())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IllegalArgumentException unused) {
            // The fallback checks all knownSignatures when the full set is allowed, and otherwise
            // only the first entry.
            if (useAllCertificates) {
                return findMatchingSignature(packageInfo, GoogleCertificates.knownSignatures) != null;
            }
            return findMatchingSignature(packageInfo, GoogleCertificates.knownSignatures[0]) != null;
        }
    }


    /**
     * Returns the first candidate equal to the package's signature, or null. Only a package with
     * exactly one signature can match. Each candidate's equals is tested against a ByteCertData
     * holding the signature bytes, and the candidate itself is returned.
     */
    public static CertData findMatchingSignature(PackageInfo packageInfo, CertData... candidates) {
        CertData candidate;
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null || signatureArr.length != 1) {
            return null;
        }
        ByteCertData certData = new ByteCertData(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < candidates.length; i++) {
            candidate = candidates[i];
            if (candidate.equals(certData)) {
                return candidates[i];
            }
        }
        return null;
    }

    /**
     * Reads one unknown protobuf field whose tag the reader already holds and stores it in fields,
     * which must be an UnknownFields. Returns true after storing. Returns false only when an
     * end-group tag arrives at nested depth, which ends the enclosing group's loop.
     */
    public static boolean parseUnknownField(int depth, FieldReader reader, Object fields) {
        try {
            CodedInput input = (CodedInput) reader.input;
            int tag = reader.tag;
            // The low 3 bits are the wire type and the rest is the field number. For example, tag
            // 26 is field 3 with wire type 2, and each stored key rebuilds that same tag.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            switch (wireType) {
                case 0:
                    reader.requireWireType(0);
                    ((UnknownFields) fields).store(fieldNumber << 3, input.readInt64());
                    return true;
                case 1:
                    reader.requireWireType(1);
                    ((UnknownFields) fields).store((fieldNumber << 3) | 1, input.readFixed64());
                    return true;
                case 2:
                    reader.requireWireType(2);
                    ((UnknownFields) fields).store((fieldNumber << 3) | 2, input.readBytes());
                    return true;
                case 3:
                    UnknownFields group = UnknownFields.create();
                    int groupTag = (fieldNumber << 3) | 3;
                    int nextDepth = depth + 1;
                    // Caps nesting at 100 levels, so deeply nested input raises zzgzw instead of
                    // recursing further.
                    if (nextDepth < 100) {
                        // Parses nested fields into group until readFieldNumber returns
                        // Integer.MAX_VALUE or a nested end-group makes the call return false.
                        while (reader.readFieldNumber() != Integer.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {
                        }
                        // The tag that stopped the loop must be this group's end tag, meaning the
                        // same field number with wire type 4; anything else fails.
                        if (((fieldNumber << 3) | 4) != reader.tag) {
                            throw new zzgzw("Protocol message end-group tag did not match expected tag.");
                        }
                        if (group.mutable) {
                            group.mutable = false;
                        }
                        ((UnknownFields) fields).store(groupTag, group);
                        return true;
                    }
                    throw new zzgzw("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                case 4:
                    // An end-group tag at depth 0 has no open group to close, so it is an error.
                    // At deeper levels it signals the end of the group.
                    if (depth != 0) {
                        return false;
                    }
                    throw new zzgzw("Protocol message end-group tag did not match expected tag.");
                case 5:
                    reader.requireWireType(5);
                    int fixed32 = input.readFixed32();
                    ((UnknownFields) fields).store((fieldNumber << 3) | 5, fixed32);
                    return true;
                // Wire types 6 and 7 fall here and raise zzgzv.
                default:
                    throw new zzgzv();
            }
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public Class getElementClass() {
        return ByteBuffer.class;
    }

    @Override
    public void accept(Object obj) {
    }

    /**
     * reset, allocate and fail are not supported and always throw UnsupportedOperationException.
     */
    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
    }


    @Override
    public void onBitmapReady(Bitmap bitmap, BitmapTarget target) {
    }

    @Override
    public void prepare(SecureStore store, String s, Context context) {
    }

    /**
     * Lazily creates one SharedRegistry and stores it in SharedRegistry.instance. The second check
     * inside the lock stops two threads using this instance, both having seen null, from each
     * creating one.
     */
    public SharedRegistry getInstance() {
        SharedRegistry result = SharedRegistry.instance;
        if (result == null) {
            synchronized (this) {
                result = SharedRegistry.instance;
                if (result == null) {
                    result = new SharedRegistry(0);
                    SharedRegistry.instance = result;
                }
            }
        }
        return result;
    }



    /**
     * Key wrapping is a pass-through: wrapKey and unwrapKey return the given bytes as they are,
     * matching the algorithm name None.
     */
    @Override
    public String getAlgorithm() {
        return "None";
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    /**
     * Returns a new empty ArrayList on each call, so callers never share the list.
     */
    @Override
    public Object getValue() {
        return new ArrayList();
    }




    @Override
    public Object castValue(Object obj) {
        return (MappedValue) obj;
    }



    public boolean isStyledText(CharSequence charSequence) {
        return charSequence instanceof StyledText;
    }

    @Override
    public Payload apply(Payload payload, TransformContext context) {
        return payload;
    }


    @Override
    public Segment allocate(int i, int i2) {
        throw new UnsupportedOperationException();
    }


    /**
     * obj must be a ParcelFileDescriptor; the extractor, like the retriever in applySource, reads
     * from its file descriptor.
     */
    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }


    /**
     * ByteBuffer.wrap shares the array, so later changes to bArr show through the buffer.
     */
    @Override
    public Object wrapBuffer(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public byte[] wrapKey(SecureStore store, int i, KeyStore.Entry entry, byte[] bArr) {
        return bArr;
    }

    @Override
    public byte[] unwrapKey(SecureStore store, int i, KeyStore.Entry entry, byte[] bArr) {
        return bArr;
    }


    /**
     * Kind 18 prints as EmptyConsumer, and every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }


    @Override
    public void applySource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public void fail(TaskHandle handle) {
        throw new UnsupportedOperationException();
    }

    /**
     * Kind 10 gives a LinkedHashSet and every other kind a LinkedHashMap; both keep insertion
     * order.
     */
    @Override
    public Object createCollection() {
        switch (kind) {
            case 10:
                return new LinkedHashSet();
            default:
                return new LinkedHashMap();
        }
    }

    /**
     * The unchecked cast lets any Throwable leave without a throws clause. The RuntimeException
     * return type lets callers write throw rethrow(th), though the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
