package com.welsavex.base;

import android.util.SparseIntArray;
import android.widget.TextView;

/** String and label helpers R8 merged into one class. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Gives a label its id and text and returns constraint params of the given size for it. */
    public static ConstraintParams bindLabel(TextView label, int id, int textRes, int width, int height) {
        label.setId(id);
        label.setText(textRes);
        return new ConstraintParams(width, height);
    }

    /** Stores two template-ordinal to weight entries in the table. */
    public static void putPair(Enum<?> first, SparseIntArray table, int firstWeight, Enum<?> second, int secondWeight) {
        // Keys are ordinals, so reordering the enum changes the table's meaning. If both enums
        // share an ordinal, the second weight overwrites the first.
        table.put(first.ordinal(), firstWeight);
        table.put(second.ordinal(), secondWeight);
    }

    /** The prefix followed by the number: concat(3, "error = ") gives "error = 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The parts joined with nothing between them. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part appends the text "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
