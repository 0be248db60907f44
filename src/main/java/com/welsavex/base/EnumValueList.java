/*
 * Exposes an enum array as a read-only indexed list whose positions are expected to match each
 * constant's ordinal. That lets `contains` and `indexOf` look a value up in one step instead of
 * scanning.
 */
package com.welsavex.base;

import java.io.Serializable;

public final class EnumValueList extends AbstractIndexedList implements EnumCollection, Serializable {
    public final Enum[] values;

    public EnumValueList(Enum[] enums) {
        super(0);
        this.values = enums;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum value = (Enum) obj;
            int ordinal = value.ordinal();
            Enum[] enumArr = this.values;
            Enum entry = null;
            // A constant counts as present only if the slot at its ordinal holds that same
            // instance. With values {A, B}, B has ordinal 1, slot 1 is B, so the result is true;
            // an array that is not in ordinal order reports misplaced constants as absent.
            if (ordinal >= 0 && ordinal < enumArr.length) {
                entry = enumArr[ordinal];
            }
            if (entry == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        if (i >= 0 && i < length) {
            return enumArr[i];
        }
        // With two values and index 5, the message reads "index: 5, size: 2".
        throw new IndexOutOfBoundsException(LayoutParamsFactory.concat("index: ", i, ", size: ", length));
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Enum) {
            Enum value = (Enum) obj;
            int ordinal = value.ordinal();
            Enum[] enumArr = this.values;
            Enum entry = null;
            if (ordinal >= 0 && ordinal < enumArr.length) {
                entry = enumArr[ordinal];
            }
            if (entry == value) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        // An ordinal maps to at most one position, so the last index is the same as the first.
        return indexOf((Enum) obj);
    }
}
