/*
 * Animator listener whose integer kind picks the owner object and what each of the end, cancel and
 * start callbacks does to it. One instance serves a single kind for its whole life, because kind
 * and owner are final. Kinds 0 to 8 each have their own end step. Kind 9 disables its owner on
 * start and enables it again on end or cancel. Kinds 0 and 1 also act on cancel or start. Any
 * other callback falls back to the empty adapter behaviour.
 */
package com.welsavex.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.gms.ads.internal.overlay.zzu;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimatorActionListener extends AnimatorListenerAdapter
{
    /**
     * Chooses the branch each callback takes and so the type owner is cast to; an owner of a
     * different type makes that cast throw ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public AnimatorActionListener(final int kind, final Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Kinds 0 to 8 have their own cases, and every other kind, 9 included, reaches default,
        // which re-enables the zzu owner and its r after kind 9's start disabled them.
        switch (this.kind) {
            default: {
                final zzu overlayView = (zzu)this.owner;
                overlayView.setEnabled(true);
                overlayView.r.setEnabled(true);
                break;
            }
            case 8: {
                ((AnimationFinisher)this.owner).finish();
                // Detaching here means a later run of the same animator no longer calls finish on
                // this owner.
                animator.removeListener((Animator.AnimatorListener)this);
                break;
            }
            case 7: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.owner;
                sideSheetBehavior.x(5);
                // After x(5), the view held by p is laid out again only while the reference still
                // points at it; a null or cleared reference skips the request.
                final Reference viewRef = sideSheetBehavior.p;
                if (viewRef != null && viewRef.get() != null) {
                    ((View)sideSheetBehavior.p.get()).requestLayout();
                }
                break;
            }
            case 6: {
                final BottomContainerBackHelper bottomContainerBackHelper = (BottomContainerBackHelper)this.owner;
                // Both steps return the container to zero offset and zero back progress once the
                // animation ends.
                bottomContainerBackHelper.container.setTranslationY(0.0f);
                bottomContainerBackHelper.applyBackProgress(0.0f);
                break;
            }
            case 5: {
                ((HideBottomViewOnScrollBehavior)this.owner).h = null;
                break;
            }
            case 4: {
                final PopupWatcher popupWatcher = (PopupWatcher)this.owner;
                popupWatcher.prepare();
                // prepare runs before start, so the watcher's animator begins from the state
                // prepare sets up.
                popupWatcher.animator.start();
                break;
            }
            case 3: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.owner;
                // Same steps as kind 7, here with J(5) and the U reference.
                bottomSheetBehavior.J(5);
                final Reference viewRef = bottomSheetBehavior.U;
                if (viewRef != null && viewRef.get() != null) {
                    ((View)bottomSheetBehavior.U.get()).requestLayout();
                }
                break;
            }
            case 2: {
                super.onAnimationEnd(animator);
                final OverlayOwner overlayOwner = (OverlayOwner)this.owner;
                final ViewGroup group = ViewUtils.findGroup(overlayOwner);
                // No group means no overlay helper; the loop below then removes nothing.
                final OverlayHelper overlayHelper = (group == null) ? null : new OverlayHelper(group);
                final ArrayList overlays = overlayOwner.overlays;
                for (int size = (overlayHelper == null) ? 0 : overlays.size(), i = 0; i < size; ++i) {
                    ((ViewOverlay)overlayHelper.overlay).remove((OverlayChild)overlays.get(i));
                }
                break;
            }
            case 1: {
                final TintTarget tintTarget = (TintTarget)this.owner;
                // Iterates a copy, so changes to tintTarget.tints made during the setTintList
                // calls cannot disturb the loop; when several entries have tint lists, the last
                // one applied stays.
                final ArrayList<TintEntry> list = new ArrayList<TintEntry>(tintTarget.tints);
                for (int size2 = list.size(), j = 0; j < size2; ++j) {
                    final ColorStateList tintList = list.get(j).spec.tintList;
                    if (tintList != null) {
                        tintTarget.setTintList(tintList);
                    }
                }
                break;
            }
            case 0: {
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.owner;
                // Kind 0 clears N and resets B on both end and cancel, so either way of stopping
                // leaves the layout in the same state.
                actionBarOverlayLayout.N = null;
                actionBarOverlayLayout.B = false;
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        // Only kinds 0 and 9 react to cancel; all other kinds just call the adapter.
        switch (this.kind) {
            default: {
                super.onAnimationCancel(animator);
                break;
            }
            // Re-enabling on cancel as well as on end keeps the owner from staying disabled when
            // the animation is stopped early.
            case 9: {
                final zzu overlayView = (zzu)this.owner;
                overlayView.setEnabled(true);
                overlayView.r.setEnabled(true);
                break;
            }
            case 0: {
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.owner;
                actionBarOverlayLayout.N = null;
                actionBarOverlayLayout.B = false;
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        switch (this.kind) {
            default: {
                super.onAnimationStart(animator);
                break;
            }
            case 9: {
                final zzu overlayView = (zzu)this.owner;
                overlayView.setEnabled(false);
                overlayView.r.setEnabled(false);
                break;
            }
            case 1: {
                final TintTarget tintTarget = (TintTarget)this.owner;
                final ArrayList<TintEntry> list = new ArrayList<TintEntry>(tintTarget.tints);
                for (int size = list.size(), i = 0; i < size; ++i) {
                    final TintSpec spec = list.get(i).spec;
                    final ColorStateList tintList = spec.tintList;
                    if (tintList != null) {
                        // getColorForState picks the colour for spec.state and falls back to the
                        // list's default colour when no state matches; a later entry's colour
                        // overrides an earlier one.
                        tintTarget.setTint(tintList.getColorForState(spec.state, tintList.getDefaultColor()));
                    }
                }
                break;
            }
        }
    }
}
