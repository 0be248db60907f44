package com.welsavex.base;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A drawn path: its type, lists of indexes and lists of points (ParcelCreator kind 19). */
public class PathData implements Parcelable {
    public static final Parcelable.Creator<PathData> CREATOR = new ParcelCreator(19);
    public int type;
    public ArrayList<List<Integer>> indexLists;
    public ArrayList<List<PointF>> pointLists;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Counts of 0 stand for unset lists; a null index list is written as a null int array. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: type, then the index lists, then the point lists. A reader must follow the
        // same order.
        dest.writeInt(type);
        if (indexLists == null) {
            // A null outer list and an empty one both write 0, so they read back the same.
            dest.writeInt(0);
        } else {
            dest.writeInt(indexLists.size());
            for (List<Integer> list : indexLists) {
                if (list == null) {
                    // A null array is written as length -1 in the parcel.
                    dest.writeIntArray(null);
                } else {
                    int[] values = new int[list.size()];
                    for (int i = 0; i < values.length; i++) {
                        // This unboxes each element, so a null Integer throws
                        // NullPointerException.
                        values[i] = list.get(i);
                    }
                    dest.writeIntArray(values);
                }
            }
        }
        if (pointLists == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(pointLists.size());
            for (List<PointF> points : pointLists) {
                // Each point list is written with a per-element null marker; a null list is
                // written as -1.
                dest.writeTypedList(points);
            }
        }
    }
}
