package com.welsavex.base;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Path operation that draws a line to the point (lineX, lineY) in the untransformed coordinate space.
 */
public final class PointLinePathTransform extends PathOperation {
  public float lineX;
  public float lineY;

  @Override
  public final void addToPath(Matrix matrix, Path interpolatedPath) {
    // The point is in untransformed space, so the path is mapped back, extended, then transformed
    // again.
    Matrix inverse = this.inverseMatrix;
    matrix.invert(inverse);
    interpolatedPath.transform(inverse);
    interpolatedPath.lineTo(lineX, lineY);
    interpolatedPath.transform(matrix);
  }
}
