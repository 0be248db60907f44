/*
 * Draws a list of text stickers and turns touch gestures into selecting, moving, stretching with
 * rotation, deleting, copying and stepped rotation of them. The list is shared with its owner, and
 * index 0 is the front sticker: drawing runs from the last index to the first, and a touched
 * sticker is moved to index 0. ACTION_DOWN hit-tests the focused sticker's four corner handles,
 * then sticker bodies, and sets touchMode and operation. ACTION_MOVE applies the gesture for that
 * mode, and ACTION_UP commits delete, copy, rotate or the edit dialog only if operation still
 * matches the mode. While a sticker is dragged it snaps to guide lines placed at configured
 * fractions of the view size, and those lines are shared with a ruler view that draws them.
 */
package com.welsavex.base.widget.text_sticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.base.AppContainer;
import com.welsavex.base.StickerEvents;
import com.welsavex.base.ErrorLogger;
import com.welsavex.base.GuideLine;
import com.welsavex.base.SnapConfig;
import com.welsavex.base.RuleLineListener;
import com.welsavex.base.PipetteView;
import com.welsavex.base.TextSticker;
import com.welsavex.base.DialogFactory;
import com.welsavex.base.StickerUtils;
import com.welsavex.base.ExceptionListener;
import com.welsavex.base.OperateListener;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.AppLogger;
import com.welsavex.base.FutureUtils;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

import java.util.Iterator;
import java.util.List;

public class TextStickerView extends View {

    /**
     * Gesture the current pointer drives: set on ACTION_DOWN and read on ACTION_MOVE and
     * ACTION_UP.
     */
    private static final int STICKER_MODE_NONE = 0;
    private static final int STICKER_MODE_MOVE = 1;
    private static final int STICKER_MODE_STRETCH = 2;
    private static final int STICKER_MODE_DELETE = 3;
    private static final int STICKER_MODE_ROTATE_90 = 4;
    private static final int STICKER_MODE_COPY = 5;

    /**
     * Action that ACTION_UP will commit; ACTION_MOVE resets it to OPERATION_NONE when the finger
     * leaves a button, which cancels the button press.
     */
    private static final int OPERATION_NONE = 0;
    private static final int OPERATION_CLICK_BOX = 1;
    private static final int OPERATION_DELETE = 2;
    private static final int OPERATION_ROTATE_90 = 3;
    private static final int OPERATION_COPY = 4;

    /**
     * Density-scaled distance in px, compared with the last move step on ACTION_UP to tell a tap
     * from a drag.
     */
    public final int touchSlop;

    /**
     * Cast to HomeActivity wherever it is used, so any listener set here must be that activity.
     */
    public OperateListener operateListener;

    /**
     * Cast to PipetteView wherever it is used; that view redraws the guide lines held in
     * guideLines.
     */
    public RuleLineListener ruleLineListener;

    public int touchMode = STICKER_MODE_NONE;

    /**
     * Only tested for null in reportError; the listener itself is never called.
     */
    public ExceptionListener exceptionListener;

    /**
     * Focused sticker whose border and handles are drawn and which the handles act on; null when
     * nothing is selected.
     */
    public TextSticker currentSticker;

    /**
     * One paint shared by StickerUtils.drawSticker for every sticker.
     */
    public final TextPaint textPaint;

    /**
     * 删除按钮
     */
    public Bitmap cancelBitmap;

    /**
     * Source area covering the whole cancel bitmap, set once in the constructor.
     */
    public final Rect cancelBounds = new Rect();

    /**
     * Destination of the cancel bitmap and also its touch target; drawStickers moves it to the
     * focused sticker's top-left corner, so touch tests use its position from the last draw.
     */
    public final RectF cancelRect;

    /**
     * 拖拽按钮
     */
    public Bitmap stretchBitmap;

    /**
     * Source area covering the whole stretch bitmap.
     */
    public final Rect stretchBounds = new Rect();

    /**
     * Bitmap-sized target moved to the bottom-right corner on each draw; its center is the
     * reference point for the stretch gesture.
     */
    public final RectF stretchRect;

    /**
     * 旋转按钮
     */
    public Bitmap rotateBitmap;

    /**
     * Source area covering the whole rotate bitmap.
     */
    public final Rect rotateBounds = new Rect();

    /**
     * Bitmap-sized target moved to the top-right corner on each draw and used for the rotate hit
     * test.
     */
    public final RectF rotateRect;

    public Bitmap copyBitmap;

    /**
     * Source area covering the whole copy bitmap.
     */
    public final Rect copyBounds = new Rect();

    /**
     * Bitmap-sized target moved to the bottom-left corner on each draw and used for the copy hit
     * test.
     */
    public final RectF copyRect;

    /**
     * Its color is replaced with the focused sticker's color before each border is drawn.
     */
    public final Paint borderPaint;

    /**
     * Kept by reference and changed in place here (reordered, removed from, added to), so the
     * owner sees every change; index 0 is the front.
     */
    public List<TextSticker> stickers;

    /**
     * Animates the "rotateTextSticker" property, which calls setRotateTextSticker; any running
     * animator is cancelled before a new one starts.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * Previous pointer position; in stretch mode it starts at the stretch handle's center rather
     * than at the touch point.
     */
    public float lastTouchX, lastTouchY;

    /**
     * Wall-clock time in ms of the ACTION_DOWN on a sticker body, used for the 200 ms tap test.
     */
    public long downTime;

    /**
     * Reset to 0 on every ACTION_DOWN, so a press with no move counts as a tap.
     */
    public float deltaX, deltaY;

    public int operation;

    /**
     * Reused on every move to rotate the sticker's corners, so no matrix is allocated per event.
     */
    public final Matrix transformMatrix = new Matrix();

    /**
     * Movement to apply in this move event; snapping may zero it while the sticker is held or
     * enlarge it when the sticker is released.
     */
    public final float[] moveDelta = new float[2];

    /**
     * Reused line objects; only their end points are rewritten when a snap matches.
     */
    public final GuideLine verticalGuide = new GuideLine();

    public final GuideLine horizontalGuide = new GuideLine();

    /**
     * Slot 0 holds the vertical guide and slot 1 the horizontal one, and a null slot means no line
     * is shown. The ruler view receives this same array in setRuleLineListener, so it reads the
     * slots directly.
     */
    public final GuideLine[] guideLines;

    // 移动模式累计器：单位 px，供吸附逻辑追踪是否已进入吸附区域
    public float accumulatedDx = 0, accumulatedDy = 0;

    /**
     * Loads the four handle bitmaps and sizes their rectangles; the view has only this
     * constructor, so it is built in code.
     */
    public TextStickerView(Context context) {
        super(context);

        guideLines = new GuideLine[2];

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled for screen density, so the tap test covers the same physical distance on every
        // device.
        touchSlop = configuration.getScaledTouchSlop();
        touchMode = STICKER_MODE_NONE;

        textPaint = new TextPaint();

        // 加载按钮图片
        cancelBitmap = StickerUtils.decodeBitmap(context, R.drawable.ic_sv_cancel);
        // Each handle's source and destination rectangles both take the bitmap's pixel size, so
        // handles are drawn unscaled.
        cancelBounds.set(0, 0, cancelBitmap.getWidth(), cancelBitmap.getHeight());
        cancelRect = new RectF(0, 0, cancelBitmap.getWidth(), cancelBitmap.getHeight());
        stretchBitmap = StickerUtils.decodeBitmap(context, R.drawable.ic_sv_stretch);
        stretchBounds.set(0, 0, stretchBitmap.getWidth(), stretchBitmap.getHeight());
        stretchRect = new RectF(0, 0, stretchBitmap.getWidth(), stretchBitmap.getHeight());
        rotateBitmap = StickerUtils.decodeBitmap(context, R.drawable.ic_sv_rotate_90_ccw);
        rotateBounds.set(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());
        rotateRect = new RectF(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());
        copyBitmap = StickerUtils.decodeBitmap(context, R.drawable.ic_sv_copy);
        copyBounds.set(0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());
        copyRect = new RectF(0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());

        // 2 dp stroke with a 1 dp gray shadow; the white color is only a starting value.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DimenUtils.dpToPx(2f));
        borderPaint.setShadowLayer(DimenUtils.dpToPx(1f), 0f, 0f, Color.GRAY);
    }

    public List<TextSticker> getTextStickerList() {
        return this.stickers;
    }

    /**
     * Stores the caller's list without copying and redraws; a null list makes drawing and touch
     * handling do nothing.
     */
    public void setTextStickerList(List<TextSticker> list) {
        this.stickers = list;
        invalidate();
    }

    /**
     * Logs the exception through the app logger only when an exception listener is set; nothing is
     * thrown.
     */
    public final void reportError(RuntimeException exception) {
        if (this.exceptionListener != null) {
            ((AppLogger) AppContainer.instance.logger).logException(exception);
        }
    }

    /**
     * Draws each sticker from back to front, and right after the focused one draws its rotated
     * border and four handle bitmaps, so stickers in front of it can cover its handles. The handle
     * rectangles it positions are the same ones onTouchEvent hit-tests.
     */
    public void drawStickers(Canvas canvas) {

        if (stickers == null)
            return;

        // Sticker centers are stored as fractions of the view size, so the current width and
        // height are passed along with each sticker.
        final int w = getWidth();
        final int h = getHeight();

        // draw stickers by z-order from back to front
        for (int i = stickers.size() - 1; i >= 0; i--) {
            TextSticker sticker = stickers.get(i);
            StickerUtils.drawSticker(canvas, sticker, textPaint, w, h, 1.0F);

            if (sticker.isFocused) {

                // textRectF is the unrotated box; the sticker's rotation is applied around its
                // center.
                final RectF border = sticker.textRectF;
                final float pivotX = border.centerX();
                final float pivotY = border.centerY();
                final float angle = sticker.rotateAngle;

                // The cancel bitmap's half width is used for all four handles. With a 48 px
                // bitmap, each handle's top-left goes 24 px up and left of its corner, which
                // centers the handle on the corner when all four bitmaps are 48 px.
                final float halfWidth = cancelRect.width() / 2;

                // cancel button at top-left corner
                cancelRect.offsetTo(border.left - halfWidth, border.top - halfWidth);

                // stretch button at bottom-right corner
                stretchRect.offsetTo(border.right - halfWidth, border.bottom - halfWidth);

                // rotate button at top-right corner
                rotateRect.offsetTo(border.right - halfWidth, border.top - halfWidth);

                // copy button at bottom-left corner
                copyRect.offsetTo(border.left - halfWidth, border.bottom - halfWidth);

                // rotate drawable
                StickerUtils.rotateAround(cancelRect, pivotX, pivotY, angle);
                // Uses the same pivot and angle as the canvas rotation below, so the handle
                // rectangles follow the rotated border while the bitmaps themselves are drawn
                // upright.
                StickerUtils.rotateAround(stretchRect, pivotX, pivotY, angle);
                StickerUtils.rotateAround(rotateRect, pivotX, pivotY, angle);
                StickerUtils.rotateAround(copyRect, pivotX, pivotY, angle);

                final int borderColor;
                // A gradient sticker uses its first color, so textColors must have at least one
                // entry.
                if (sticker.textColors != null) {
                    borderColor = sticker.textColors[0];
                } else {
                    // Forces the alpha byte to opaque, so a textColor of 0x00FF0000 gives a
                    // 0xFFFF0000 border.
                    borderColor = 0xFF000000 | sticker.textColor;
                }

                borderPaint.setColor(borderColor);

                // The rotation is wrapped in save and restore so it applies only to the border;
                // the handles are drawn after restore at their already-rotated positions.
                canvas.save();
                canvas.rotate(angle, border.centerX(), border.centerY());
                canvas.drawRect(border, borderPaint);
                canvas.restore();
                canvas.drawBitmap(cancelBitmap, cancelBounds, cancelRect, borderPaint);
                canvas.drawBitmap(stretchBitmap, stretchBounds, stretchRect, borderPaint);
                canvas.drawBitmap(rotateBitmap, rotateBounds, rotateRect, borderPaint);
                canvas.drawBitmap(copyBitmap, copyBounds, copyRect, borderPaint);

            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the animator so it no longer calls setRotateTextSticker on a detached view.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // The result of the base class is ignored; this method decides what is consumed.
        super.onTouchEvent(event);

        // no sticker in StickerView
        if (stickers == null || stickers.isEmpty()) {
            // Returning false on ACTION_DOWN means the rest of the gesture is not delivered here.
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();
        final int action = event.getActionMasked();

        float moveX, moveY;
        float scaleX, scaleY;

        final RectF copyRect = this.copyRect;
        final RectF rotateRect = this.rotateRect;
        final RectF cancelRect = this.cancelRect;
        final RectF stretchRect = this.stretchRect;

        final GuideLine[] lines = this.guideLines;

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                boolean consumeTouchEvent = false;

                // Each new gesture starts with no pending action and a zero last step.
                operation = OPERATION_NONE;
                deltaX = deltaY = 0;

                // check touch on a sticker
                if (currentSticker != null) {

                    // Handles are tested in the order cancel, rotate, copy, stretch, so where
                    // handles overlap on a small sticker the earlier one wins. Each returns
                    // without acting; the action waits for ACTION_UP.
                    if (cancelRect.contains(x, y)) {
                        touchMode = STICKER_MODE_DELETE;
                        operation = OPERATION_DELETE;
                        return true;
                    }

                    if (rotateRect.contains(x, y)) {
                        touchMode = STICKER_MODE_ROTATE_90;
                        operation = OPERATION_ROTATE_90;
                        return true;
                    }

                    if (copyRect.contains(x, y)) {
                        touchMode = STICKER_MODE_COPY;
                        operation = OPERATION_COPY;
                        return true;
                    }

                    if (stretchRect.contains(x, y)) {
                        touchMode = STICKER_MODE_STRETCH;
                        // Starting from the handle's center rather than the finger makes the first
                        // move step include the finger's offset from that center; a finger 10 px
                        // right of it adds 10 px to the first step.
                        lastTouchX = stretchRect.centerX();
                        lastTouchY = stretchRect.centerY();
                        return true;
                    } else {
                        // A press on the body of the sticker that is already selected starts a
                        // drag and marks a possible tap, which on release opens the edit dialog.
                        if (StickerUtils.containsRotated(currentSticker.textRectF, currentSticker.rotateAngle, x, y)) {
                            touchMode = STICKER_MODE_MOVE;
                            lastTouchX = x;
                            lastTouchY = y;
                            operation = OPERATION_CLICK_BOX;
                            downTime = System.currentTimeMillis();
                            return true;
                        } else {
                            // A press outside the selected sticker clears the selection, and the
                            // press is consumed even if no other sticker is hit, so the cleared
                            // selection is reported.
                            consumeTouchEvent = true;
                            currentSticker.isFocused = false;
                            currentSticker = null;
                        }
                    }
                }

                // Searches from index 0, the front, so the topmost sticker under the finger is
                // picked. Removing from the list inside the loop is followed at once by return, so
                // iteration never continues after the change.
                for (TextSticker sticker : stickers) {
                    if (StickerUtils.containsRotated(sticker.textRectF, sticker.rotateAngle, x, y)) {
                        touchMode = STICKER_MODE_MOVE;
                        lastTouchX = x;
                        lastTouchY = y;
                        downTime = System.currentTimeMillis();
                        // The newly picked sticker leaves operation at OPERATION_NONE, so this
                        // first tap only selects it and a second tap is needed to edit.
                        sticker.isFocused = true;
                        currentSticker = sticker;
                        // bring to front sticker
                        stickers.remove(sticker);
                        stickers.add(0, sticker);
                        invalidate();
                        if (operateListener != null) {
                            ((HomeActivity) operateListener).syncSelectedItems(sticker);
                        }
                        return true;
                    }
                }

                // Nothing was hit, so later move events change nothing.
                touchMode = STICKER_MODE_NONE;
                invalidate();

                if (consumeTouchEvent) {
                    // currentSticker is null here, so the activity is told the selection is now
                    // empty.
                    if (operateListener != null) {
                        ((HomeActivity) operateListener).syncSelectedItems(currentSticker);
                    }
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:

                switch (touchMode) {

                    case STICKER_MODE_STRETCH:

                        // Stretch: the vector from the sticker center to the handle center is
                        // compared with the same vector after adding the finger's step, giving
                        // both a scale factor and a rotation.
                        moveX = x - lastTouchX;
                        moveY = y - lastTouchY;
                        deltaX = moveX;
                        deltaY = moveY;

                        if (currentSticker != null) {

                            final RectF stickerRect = currentSticker.textRectF;

                            final float px = stickerRect.centerX();
                            final float py = stickerRect.centerY();
                            final float vvx = stretchRect.centerX();
                            final float vvy = stretchRect.centerY();

                            // u is the center-to-handle vector before the step and v after it.
                            // With u = (30, 40), length 50, and a step of (30, 40), v = (60, 80),
                            // length 100, so sw is 2 and the scale doubles.
                            final float ux = vvx - px;
                            final float uy = vvy - py;
                            final float vx = moveX + vvx - px;
                            final float vy = moveY + vvy - py;

                            final float lb = (float) Math.sqrt(uy * uy + ux * ux);
                            final float la = (float) Math.sqrt(vy * vy + vx * vx);
                            final float sw = la / lb;

                            // The scale is multiplied by the length ratio and then clamped to the
                            // range 1 to 10.
                            final float currentScaleX = currentSticker.scale;
                            final float targetScaleX = currentScaleX * sw;
                            currentSticker.scale = targetScaleX;

                            // clamp scale to its bounds; rotate only while within them
                            if (targetScaleX < 1.0F) {
                                currentSticker.scale = 1.0F;
                            } else if (targetScaleX > 10.0F) {
                                currentSticker.scale = 10.0F;
                            } else {
                                final double cosTheta = (uy * vy + ux * vx) / (lb * la);
                                // Float rounding can push the cosine slightly past 1 or -1, where
                                // acos has no real result; such a step skips the rotation.
                                if (!(cosTheta > 1d) && !(cosTheta < -1d)) {
                                    // The sign of the cross product's z component gives the turn
                                    // direction; with y pointing down, a positive value is a
                                    // clockwise turn, which matches the canvas rotation.
                                    final float direction = ux * vy - vx * uy > 0 ? 1 : -1;
                                    final float angleDelta = (float) Math.toDegrees(Math.acos(cosTheta));
                                    currentSticker.rotateAngle += direction * angleDelta;
                                }
                            }

                        } else {
                            reportError(new RuntimeException("TextStickerView.onTouchEvent->MODE_STRETCH: curTextSticker is null"));
                            ErrorLogger.logError("TextStickerView.onTouchEvent->MODE_STRETCH: curTextSticker is null");
                        }

                        // The handle rectangles only move on the next draw, so the next stretch
                        // step measures from where stretchRect was last drawn.
                        lastTouchX = x;
                        lastTouchY = y;

                        invalidate();

                        // Asks the activity to show tab index 1 on every stretch step.
                        if (operateListener != null) {
                            ((HomeActivity) operateListener).scrollToTab(1);
                        }

                        return true;

                    case STICKER_MODE_MOVE:

                        moveX = x - lastTouchX;
                        moveY = y - lastTouchY;
                        deltaX = moveX;
                        deltaY = moveY;

                        lastTouchX = x;
                        lastTouchY = y;

                        // A copy of the raw step that the snap code below may change before it is
                        // applied.
                        this.moveDelta[0] = moveX;
                        this.moveDelta[1] = moveY;

                        final TextSticker sticker = currentSticker;
                        if (sticker != null) {

                            final RectF stickerRect = sticker.textRectF;
                            final Matrix matrix = transformMatrix;
                            final float angle = sticker.rotateAngle;
                            boolean hitX = false;

                            // Snapping is only tried for steps no longer than maxMoveX; a faster
                            // step hides the vertical line and clears the X accumulator, so quick
                            // drags pass through guide lines.
                            if (Math.abs(moveX) <= SnapConfig.maxMoveX) {

                                final int w = getWidth();
                                matrix.reset();
                                matrix.setRotate(angle, stickerRect.centerX(), stickerRect.centerY());
                                // p0 to p3 are the top-left, top-right, bottom-right and
                                // bottom-left corners after rotation about the sticker center.
                                final PointF p0 = StickerUtils.mapPoint(matrix, stickerRect.left, stickerRect.top);
                                final PointF p1 = StickerUtils.mapPoint(matrix, stickerRect.right, stickerRect.top);
                                final PointF p2 = StickerUtils.mapPoint(matrix, stickerRect.right, stickerRect.bottom);
                                final PointF p3 = StickerUtils.mapPoint(matrix, stickerRect.left, stickerRect.bottom);
                                final float size = w;
                                float ratio = -1;
                                // The sticker center is tested against the middle ratio first,
                                // then p0 and p1 against the first ratio, then p2 and p3 against
                                // the last. If the middle ratio were 0.5 with width 1000 and
                                // snapDistanceX 10, a center at 495 would match the line at 500.
                                final float[] targets = SnapConfig.guideRatiosX;

                                final float snapDistance = SnapConfig.snapDistanceX;
                                final float centerDistance = Math.abs(targets[1] * size - stickerRect.centerX());
                                if (centerDistance < snapDistance) {
                                    ratio = targets[1];
                                } else {
                                    final float v0 = targets[0] * size;
                                    final float edgeDistance = Math.abs(v0 - p0.x);
                                    if (edgeDistance < snapDistance) {
                                        ratio = targets[0];
                                    } else {
                                        final float v1 = Math.abs(v0 - p1.x);
                                        if (v1 < snapDistance) {
                                            ratio = targets[0];
                                        } else {
                                            final float v2 = size * targets[2];
                                            final float v3 = Math.abs(v2 - p2.x);
                                            if (v3 < snapDistance) {
                                                ratio = targets[2];
                                            } else {
                                                final float v4 = v2 - p3.x;
                                                final float v5 = Math.abs(v4);
                                                if (v5 < snapDistance) {
                                                    ratio = targets[2];
                                                }
                                            }
                                        }
                                    }
                                }

                                // While snapped, the steps are summed and the sticker is held in
                                // place until the sum reaches releaseDistanceX. It is then
                                // released with an extra jump of twice snapDistanceX in the
                                // direction of the last step, which carries it out of the snap
                                // zone. With a release distance of 30 and steps of 10, two steps
                                // are held and the third moves 10 plus the jump.
                                if (ratio != -1) {
                                    final float lineX = ratio * getWidth();
                                    final GuideLine vl = verticalGuide;
                                    vl.start.set(lineX, 0f);
                                    vl.end.set(lineX, getHeight());
                                    lines[0] = vl;
                                    final float min = SnapConfig.releaseDistanceX;
                                    // The accumulator is zero only on the first step inside a snap
                                    // zone, so feedback fires once on entry rather than on every
                                    // held step.
                                    if (accumulatedDx == 0 && this.moveDelta[0] != 0) {
                                        hitX = true;
                                    }
                                    accumulatedDx += moveDelta[0];
                                    final float abs = Math.abs(accumulatedDx);
                                    if (abs >= min) {
                                        accumulatedDx = 0f;
                                        final float val = this.moveDelta[0];
                                        this.moveDelta[0] += val < 0 ? -2 * snapDistance : 2 * snapDistance;
                                    } else {
                                        this.moveDelta[0] = 0f;
                                    }
                                } else {
                                    // Outside all snap zones the line is hidden, but the
                                    // accumulator keeps its value.
                                    lines[0] = null;
                                }
                            } else {
                                lines[0] = null;
                                accumulatedDx = 0;
                            }

                            boolean hitY = false;

                            // Applies the same snapping to Y, using heights, guideRatiosY,
                            // snapDistanceY and releaseDistanceY, and drives the horizontal guide
                            // in slot 1.
                            if (Math.abs(this.moveDelta[1]) <= SnapConfig.maxMoveY) {

                                final int h = getHeight();
                                matrix.reset();
                                matrix.setRotate(angle, stickerRect.centerX(), stickerRect.centerY());
                                final PointF p0 = StickerUtils.mapPoint(matrix, stickerRect.left, stickerRect.top);
                                final PointF p1 = StickerUtils.mapPoint(matrix, stickerRect.right, stickerRect.top);
                                final PointF p2 = StickerUtils.mapPoint(matrix, stickerRect.right, stickerRect.bottom);
                                final PointF p3 = StickerUtils.mapPoint(matrix, stickerRect.left, stickerRect.bottom);
                                final float size = h;
                                float ratio = -1;
                                final float[] targets = SnapConfig.guideRatiosY;

                                final float snapDistance = SnapConfig.snapDistanceY;
                                final float centerDistance = Math.abs(targets[1] * size - stickerRect.centerY());
                                if (centerDistance < snapDistance) {
                                    ratio = targets[1];
                                } else {
                                    final float v0 = targets[0] * size;
                                    final float edgeDistance = Math.abs(v0 - p0.y);
                                    if (edgeDistance < snapDistance) {
                                        ratio = targets[0];
                                    } else {
                                        final float v1 = Math.abs(v0 - p1.y);
                                        if (v1 < snapDistance) {
                                            ratio = targets[0];
                                        } else {
                                            final float v2 = size * targets[2];
                                            final float v3 = Math.abs(v2 - p2.y);
                                            if (v3 < snapDistance) {
                                                ratio = targets[2];
                                            } else {
                                                final float v4 = v2 - p3.y;
                                                final float v5 = Math.abs(v4);
                                                if (v5 < snapDistance) {
                                                    ratio = targets[2];
                                                }
                                            }
                                        }
                                    }
                                }

                                if (ratio != -1) {
                                    final float lineY = ratio * getHeight();
                                    final GuideLine hl = horizontalGuide;
                                    hl.start.set(0f, lineY);
                                    hl.end.set(getWidth(), lineY);
                                    lines[1] = hl;
                                    final float min = SnapConfig.releaseDistanceY;
                                    if (accumulatedDy == 0 && this.moveDelta[1] != 0) {
                                        hitY = true;
                                    }
                                    accumulatedDy += moveDelta[1];
                                    final float abs = Math.abs(accumulatedDy);
                                    if (abs >= min) {
                                        accumulatedDy = 0f;
                                        final float val = this.moveDelta[1];
                                        this.moveDelta[1] += val < 0 ? -2 * snapDistance : 2 * snapDistance;
                                    } else {
                                        this.moveDelta[1] = 0f;
                                    }
                                } else {
                                    lines[1] = null;
                                }
                            } else {
                                lines[1] = null;
                                accumulatedDy = 0;
                            }

                            // One feedback call covers entering an X snap, a Y snap, or both in
                            // the same step.
                            if (hitX || hitY) {
                                FutureUtils.performFeedback();
                            }

                            // The ruler view draws guideLines, so it must redraw to show or hide
                            // the lines just set.
                            if (this.ruleLineListener != null) {
                                ((PipetteView) this.ruleLineListener).invalidate();
                            }

                            // Position is stored as ratios of the view size. The old position is
                            // rounded to whole pixels before the delta is added. For example,
                            // width 1000, centerX 0.3004 and delta 5 give (300+5)/1000 = 0.305.
                            scaleX = (Math.round(getWidth() * sticker.centerX) + moveDelta[0]) / getWidth();
                            scaleY = (Math.round(getHeight() * sticker.centerY) + moveDelta[1]) / getHeight();
                            sticker.centerX = scaleX;
                            sticker.centerY = scaleY;

                            invalidate();

                        } else {
                            reportError(new RuntimeException("TextStickerView.onTouchEvent->ACTION_MOVE: curTextSticker is null"));
                            ErrorLogger.logError("TextStickerView.onTouchEvent->ACTION_MOVE: curTextSticker is null");
                        }

                        return true;

                    case STICKER_MODE_COPY:

                        // Sliding off the copy button cancels it for good: only ACTION_DOWN sets
                        // the operation again, so sliding back on does not restore it.
                        if (!copyRect.contains(x, y)) {
                            operation = OPERATION_NONE;
                            return true;
                        }

                        break;

                    case STICKER_MODE_ROTATE_90:

                        // Sliding off the rotate button cancels the rotation for this gesture.
                        if (!rotateRect.contains(x, y)) {
                            operation = OPERATION_NONE;
                            return true;
                        }

                        break;

                    case STICKER_MODE_DELETE:

                        // Sliding off the cancel button cancels the delete for this gesture.
                        if (!cancelRect.contains(x, y)) {
                            operation = OPERATION_NONE;
                            return true;
                        }

                        break;
                }

                return true;


            case MotionEvent.ACTION_UP:

                switch (touchMode) {

                    case STICKER_MODE_DELETE:

                        // Deletes only if the finger never left the cancel button; the removed
                        // sticker is passed to the activity before currentSticker is cleared.
                        if (operation == OPERATION_DELETE) {
                            FutureUtils.performFeedback();
                            stickers.remove(currentSticker);
                            if (operateListener != null) {
                                ((HomeActivity) operateListener).syncSelectedItems(currentSticker);
                            }
                            currentSticker = null;
                            invalidate();
                            return true;
                        }

                        break;

                    case STICKER_MODE_ROTATE_90:

                        if (operation == OPERATION_ROTATE_90) {

                            FutureUtils.performFeedback();

                            if (operateListener != null) {
                                ((HomeActivity) operateListener).syncSelectedItems(currentSticker);
                            }

                            if (currentSticker != null) {

                                final float currentAngle = currentSticker.rotateAngle;
                                // Subtracts 45 degrees and then truncates toward zero to a
                                // multiple of 45, because Java's % keeps the sign of its left
                                // operand. Current 100 gives 55, then 45; current 90 gives 45;
                                // current -10 gives -55, then -45.
                                final float angleDelta = 45f;
                                float targetAngle = currentAngle - 45f;

                                targetAngle -= targetAngle % angleDelta;

                                // Cancelling first keeps two animators from writing the angle at
                                // once.
                                if (rotateAnimator != null) {
                                    rotateAnimator.cancel();
                                    rotateAnimator = null;
                                }
                                // The property name makes the animator call setRotateTextSticker,
                                // animating from the current angle to the target over 150 ms.
                                rotateAnimator = ObjectAnimator.ofFloat(this, "rotateTextSticker", currentAngle, targetAngle);
                                rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                rotateAnimator.setDuration(150);
                                rotateAnimator.start();

                            } else {
                                ErrorLogger.logger.warn("rotate 90 ccw: curTextSticker is null.", new Object[]{});
                            }

                            return true;
                        }

                        break;

                    case STICKER_MODE_COPY:

                        if (operation == OPERATION_COPY) {

                            if (this.operateListener != null) {

                                if (this.currentSticker != null) {

                                    final HomeActivity activity = (HomeActivity) operateListener;

                                    // Records a copy_text analytics event before the copy is made.
                                    Analytics.trackEvent("copy_text");
                                    StickerEvents.dispatch(StickerEvents.instance);

                                    // Unfocuses every sticker so the original no longer shows its
                                    // border and handles.
                                    for (Object item : stickers) {
                                        ((TextSticker) item).isFocused = false;
                                    }

                                    final TextSticker currentOne = currentSticker;

                                    // Centers are fractions of the view height, so adding 0.05
                                    // places the copy 5% lower; in a 1000 px tall view that is 50
                                    // px.
                                    final TextSticker newone = new TextSticker(currentOne);
                                    newone.centerY += 0.05f;

                                    // Index 0 puts the copy in front of all other stickers.
                                    stickers.add(0, newone);
                                    // The handles now show on the copy, so they must act on it.
                                    currentSticker = newone;

                                    // The redraw goes through the activity's canvas view rather
                                    // than invalidate on this view.
                                    activity.canvasView.redraw();

                                    return true;

                                }

                                // The listener is set but no sticker is selected, so only an error
                                // is logged and the event is still consumed.
                                reportError(new RuntimeException("TextStickerView.ACTION_UP->MODE_COPY: curTextSticker is null"));
                                ErrorLogger.logError("TextStickerView.ACTION_UP->MODE_COPY: curTextSticker is null");

                                return true;
                            }

                        }

                        break;

                    case STICKER_MODE_MOVE:

                        if (this.ruleLineListener != null) {
                            // The guide lines are cleared and redrawn only when a ruler view is
                            // registered.
                            lines[0] = null;
                            lines[1] = null;
                            ((PipetteView) this.ruleLineListener).invalidate();
                        }

                        // A gesture counts as a tap only if UP comes within 200 ms. The slop test
                        // rejects the tap when either delta's magnitude exceeds touchSlop, and
                        // deltaX and deltaY hold only the last move step, not the total travel.
                        if (System.currentTimeMillis() - downTime > 200 || (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
                            break;
                        }

                        // OPERATION_CLICK_BOX is set only when ACTION_DOWN hit the sticker that
                        // was already selected, so a quick tap on it opens the edit dialog with
                        // its id and text.
                        if (operation == OPERATION_CLICK_BOX) {
                            final OperateListener listener = operateListener;
                            if (listener != null) {
                                if (currentSticker != null) {
                                    // edit sticker
                                    DialogFactory.newInstance(currentSticker.id, currentSticker.text, null, null).show(((HomeActivity) listener).getSupportFragmentManager(), "EditTextDialogFragment");
                                } else {
                                    reportError(new RuntimeException("TextStickerView.MODE_MOVE->ACTION_CLICK_BOX: curTextSticker is null"));
                                    ErrorLogger.logError("TextStickerView.MODE_MOVE->ACTION_CLICK_BOX: curTextSticker is null");
                                }
                            }
                        } else {
                            // Whatever this sets is reset by the next ACTION_DOWN.
                            operation = OPERATION_CLICK_BOX;
                        }

                        return true;

                }
                // Cancelled button presses reach here and fall through to return true without any
                // change.
                break;

            default:
                // Other actions, ACTION_CANCEL among them, are not consumed and leave touchMode
                // and the guide lines as they are.
                return false;
        }

        return true;
    }

    public void setOnOperateListener(OperateListener listener) {
        operateListener = listener;
    }

    /**
     * Also adds guideLines to the ruler view's list, so the listener must be a PipetteView.
     */
    public void setRuleLineListener(RuleLineListener listener) {
        ruleLineListener = listener;
        ((PipetteView) ruleLineListener).lines.add(guideLines);
    }

    public void setOnExceptionListener(ExceptionListener listener) {
        exceptionListener = listener;
    }

    @Keep
    @SuppressWarnings("unused")
    public void setRotateTextSticker(float angle) {
        TextSticker curTextSticker = currentSticker;
        if (curTextSticker != null) {
            curTextSticker.rotateAngle = angle;
            invalidate();
        } else if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

}
