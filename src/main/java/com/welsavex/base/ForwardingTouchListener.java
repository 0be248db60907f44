/*
 * Watches for a drag that begins on a view and then leaves its bounds, and from that point
 * reroutes the touch stream into a popup's list. onTouch runs a two-state machine held in
 * isForwarding. While idle, DOWN posts tap and long-press runnables, and a MOVE outside the
 * slop-widened bounds asks the subclass, through onForwardingStarted, whether to start. While
 * forwarding, each event is converted to list coordinates and handed to PopupListView.forwardEvent
 * until the list rejects it or the gesture ends. Subclasses supply the popup through getPopup, and
 * detaching the view from its window resets the state.
 */
package com.welsavex.base;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
   public final View view;
   public final float touchSlop;
   public final int tapTimeout;
   public final int longPressTimeout;
   public boolean isForwarding;
   /**
    * Holds the pointer id captured on DOWN. Detaching sets it to -1, which findPointerIndex never
    * matches, so MOVE events are ignored until the next DOWN.
    */
   public int activePointerId;
   public DelayedTouchRunnable tapRunnable;
   public DelayedTouchRunnable longPressRunnable;
   /**
    * This buffer is reused for both screen-location lookups on every forwarded event, so onTouch
    * allocates no arrays for them; its contents are overwritten each time.
    */
   public final int[] locationBuf = new int[2];


   public ForwardingTouchListener(View view) {
      this.view = view;
      view.setLongClickable(true);
      view.addOnAttachStateChangeListener(this);
      this.touchSlop = (float)ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
      int tapTimeout = ViewConfiguration.getTapTimeout();
      this.tapTimeout = tapTimeout;
      // The long-press delay is the average of the two system timeouts. For example, a 100 ms tap
      // timeout and a 500 ms long-press timeout give 300 ms.
      this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
   }

   public final void cancelPendingRunnables() {
      DelayedTouchRunnable longPress = this.longPressRunnable;
      View view = this.view;
      if(longPress != null) {
         view.removeCallbacks(longPress);
      }

      if(this.tapRunnable != null) {
         view.removeCallbacks(this.tapRunnable);
      }

   }

   /**
    * May return null; hidePopup and onTouch then treat the popup as not showing.
    */
   public abstract ListPopup getPopup();

   /**
    * The base version always returns true, so onTouch stops forwarding whenever the list does not
    * keep the event. An override that returns false would leave forwarding on.
    */
   public boolean hidePopup() {
      ListPopup popup = this.getPopup();
      if(popup != null && popup.isShowing()) {
         popup.dismiss();
      }

      return true;
   }

   // While forwarding, touch events go to the popup's list; otherwise a drag leaving the view starts forwarding.
   public final boolean onTouch(View v, MotionEvent event) {
      boolean wasForwarding = this.isForwarding;
      View view = this.view;
      boolean forwarding;
      forwardCheck: {
         if(wasForwarding) {
            ListPopup popup = this.getPopup();
            if(popup != null && popup.isShowing()) {
               PopupListView list = popup.getList();
               if(list != null && list.isShown()) {
                  // The copy drops historical samples. Adding the view's screen position and then
                  // subtracting the list's converts view-local coordinates into list-local ones.
                  // For example, with the view at (10,200) and the list at (10,260), a touch at
                  // (30,70) in the view becomes (30,10) in the list.
                  MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
                  int[] location = this.locationBuf;
                  view.getLocationOnScreen(location);
                  forwarded.offsetLocation((float)location[0], (float)location[1]);
                  list.getLocationOnScreen(location);
                  forwarded.offsetLocation((float)(-location[0]), (float)(-location[1]));
                  boolean handled = list.forwardEvent(forwarded, this.activePointerId);
                  // The copy is recycled as soon as forwardEvent returns, so the list must not
                  // hold on to it.
                  forwarded.recycle();
                  int action = event.getActionMasked();
                  // Action 1 is UP and action 3 is CANCEL. Either one ends the gesture, so
                  // forwarding stops even when the list handled the event.
                  if(handled && action != 1 && action != 3) {
                     forwarding = true;
                     break forwardCheck;
                  }
               }
            }

            forwarding = !this.hidePopup();
         } else {
            boolean started;
            startCheck: {
               if(view.isEnabled()) {
                  int action = event.getActionMasked();
                  if(action != 0) {
                     if(action != 1) {
                        if(action == 2) {
                           int pointerIndex = event.findPointerIndex(this.activePointerId);
                           if(pointerIndex >= 0) {
                              float x = event.getX(pointerIndex);
                              float y = event.getY(pointerIndex);
                              float slop = this.touchSlop;
                              float min = -slop;
                              // Forwarding starts only when the pointer leaves the view's size
                              // widened by touchSlop on every side. With a width of 100 and a slop
                              // of 8, any x from -8 up to but not including 108 still counts as
                              // inside.
                              if(!(x >= min) || !(y >= min) || !(x < (float)(view.getRight() - view.getLeft()) + slop) || !(y < (float)(view.getBottom() - view.getTop()) + slop)) {
                                 this.cancelPendingRunnables();
                                 // The parent is told not to intercept before the subclass is
                                 // asked, and that request stays in place even when
                                 // onForwardingStarted returns false.
                                 view.getParent().requestDisallowInterceptTouchEvent(true);
                                 if(this.onForwardingStarted()) {
                                    started = true;
                                    break startCheck;
                                 }
                              }
                           }
                        } else if(action == 3) {
                           this.cancelPendingRunnables();
                        }
                     } else {
                        this.cancelPendingRunnables();
                     }
                  } else {
                     // On DOWN, the first pointer's id is recorded and both runnables are posted;
                     // each is created once and then reused. UP, CANCEL or a drag out of bounds
                     // removes them again.
                     this.activePointerId = event.getPointerId(0);
                     if(this.tapRunnable == null) {
                        this.tapRunnable = new DelayedTouchRunnable(this, 0);
                     }

                     view.postDelayed(this.tapRunnable, (long)this.tapTimeout);
                     if(this.longPressRunnable == null) {
                        this.longPressRunnable = new DelayedTouchRunnable(this, 1);
                     }

                     view.postDelayed(this.longPressRunnable, (long)this.longPressTimeout);
                  }
               }

               started = false;
            }

            forwarding = started;
            if(started) {
               long now = SystemClock.uptimeMillis();
               // A synthetic CANCEL at (0,0) is sent to the view itself so that it drops the press
               // it was tracking, because the rest of the gesture goes to the popup.
               MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
               view.onTouchEvent(cancel);
               cancel.recycle();
            }
         }
      }

      this.isForwarding = forwarding;
      // Also returns true for the event that ends forwarding, so that final UP or CANCEL is
      // consumed and does not reach the view.
      return forwarding || wasForwarding;
   }

   public final void onViewAttachedToWindow(View v) {
   }

   /**
    * Resets the forwarding flag and the pointer id so that a reattached view starts idle, and
    * removes any pending tap runnable.
    */
   public final void onViewDetachedFromWindow(View v) {
      this.isForwarding = false;
      this.activePointerId = -1;
      if(this.tapRunnable != null) {
         this.view.removeCallbacks(this.tapRunnable);
      }

   }

   /**
    * Called from the MOVE branch after the pending runnables are cancelled. Returning true
    * switches onTouch into forwarding and sends the view a cancel event.
    */
   public abstract boolean onForwardingStarted();
}
