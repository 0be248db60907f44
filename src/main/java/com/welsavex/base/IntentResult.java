/*
 * Carries a request code, a result code and an Intent through a Parcel, written as three numbered
 * fields inside one object header.
 */
package com.welsavex.base;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<IntentResult> CREATOR =
    new ParcelCreatorFactory(7);
  public final int requestCode;
  public final int resultCode;
  public final Intent data;

  public IntentResult(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The returned start position must be passed to finishObjectHeader after the last field.
    // Fields 1 and 2 are ints, each preceded by a header declaring 4 bytes.
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeHeader(out, 1, 4);
    out.writeInt(this.requestCode);
    ParcelWriter.writeHeader(out, 2, 4);
    out.writeInt(this.resultCode);
    ParcelWriter.writeParcelable(out, 3, this.data, flags);
    ParcelWriter.finishObjectHeader(out, start);
  }
}
