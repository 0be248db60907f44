/*
 * Gives layout code access to child views, their positions, their decorated end edges and the
 * container's end bound.
 */
package com.welsavex.base;

import android.view.View;

public interface ChildViewHelper {
  int getPositionOf(View view);

  int getChildCount();

  int getEndBound();

  View getChildAt(int index);

  int getDecoratedEndOf(View view);
}
