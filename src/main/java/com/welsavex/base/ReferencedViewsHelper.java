/*
 * Provides a ConstraintLayout helper view that can push its own visibility and elevation onto the
 * views it references, each enabled by a flag read from its XML attributes. The push happens when
 * the helper is attached to a window. setVisibility, setElevation and the pre-layout pass hand the
 * parent layout to applyLayoutFeatures. Subclasses supply their layout step through
 * onLayoutUpdate.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewsHelper extends ConstraintHelperView {
  public boolean applyElevation;
  public boolean applyVisibility;

  public ReferencedViewsHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void updatePreLayout(ConstraintLayout container) {
    applyLayoutFeatures(container);
  }

  @Override
  public void init(AttributeSet attrs) {
    super.init(attrs);
    // Without attributes both flags stay false, and nothing is propagated.
    if (attrs != null) {
      TypedArray array = getContext().obtainStyledAttributes(attrs, LayoutStyleables.helperAttrs);
      int count = array.getIndexCount();
      for (int i = 0; i < count; i++) {
        int type = array.getIndex(i);
        // Attribute 6 turns on visibility propagation, attribute 22 elevation propagation.
        if (type == 6) {
          applyVisibility = true;
        } else if (type == 22) {
          applyElevation = true;
        }
      }
      // A TypedArray must be recycled once it has been read.
      array.recycle();
    }
  }

  public abstract void onLayoutUpdate(VirtualLayoutWidget container, int pxMargin, int pxPadding);

  /**
   * Copies this helper's visibility and elevation to the referenced views, as configured.
   */
  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (applyVisibility || applyElevation) {
      ViewParent parent = getParent();
      // Only a ConstraintLayout parent is searched; each referenced id is looked up in its r map,
      // and ids with no view are skipped.
      if (parent instanceof ConstraintLayout) {
        ConstraintLayout constraintLayout = (ConstraintLayout) parent;

        int visibility = getVisibility();
        float elevation = getElevation();

        for (int i = 0; i < referencedCount; i++) {
          int id = referencedIds[i];
          View v = (View) constraintLayout.r.get(id);

          if (v != null) {
            if (applyVisibility) {
              v.setVisibility(visibility);
            }

            // Elevation is added to each view's current translationZ rather than assigned, so it
            // stacks if this runs again; zero or negative elevation leaves the views alone.
            if (applyElevation && elevation > 0) {
              float z = v.getTranslationZ();
              v.setTranslationZ(z + elevation);
            }
          }
        }
      }
    }
  }

  @Override
  public void setElevation(float elevation) {
    super.setElevation(elevation);
    ViewParent parent = getParent();
    if (parent != null && parent instanceof ConstraintLayout) {
      applyLayoutFeatures((ConstraintLayout) parent);
    }
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    ViewParent parent = getParent();
    if (parent != null && parent instanceof ConstraintLayout) {
      applyLayoutFeatures((ConstraintLayout) parent);
    }
  }
}
