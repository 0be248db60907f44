/*
 * A ViewGroup for the photo editor that centres each child at a point given as fractions of its
 * own size, draws guide lines over its children, and shows a round handle at fractionX and
 * fractionY while pipetteActive is set. While the handle shows, touches inside its box are taken
 * from the children; a touch outside it hides the handle and resets the edit state of the
 * HomeActivity reached through the colour listener. Decorations from the activity's editor
 * settings are painted just before the sticker child. The handle's paths and gradient are built
 * once and reused on every draw.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welsavex.blank.activity.HomeActivity;

import java.util.ArrayList;

public final class PipetteView extends ViewGroup implements RuleLineListener {

    /**
     * Stroke width of the guide lines; half of it is the inset for lines that lie along the view's
     * edges.
     */
    public static final int GRID_LINE_WIDTH = ScreenUtils.dpToPx(2.0F);
    public static final float HALF_LINE_WIDTH = GRID_LINE_WIDTH / 2.f;

    public static final int INNER_RADIUS = ScreenUtils.dpToPx(24.0F);
    public static final int OUTER_RADIUS = ScreenUtils.dpToPx(36.0F);
    /**
     * Side of the handle box, twice the outer radius: an OUTER_RADIUS of 108px gives 216px.
     */
    public static final int HANDLE_SIZE = OUTER_RADIUS << 1;

    /**
     * A down inside the handle moves fractionY up by this distance divided by the view height.
     */
    public static final float TOUCH_SLOP = 1.1f * OUTER_RADIUS;

    public static final int SHADOW_RADIUS = ScreenUtils.dpToPx(4.0F);
    public static final int PLUS_WIDTH = ScreenUtils.dpToPx(2.0F);

    public final float[] coordinates = new float[2];

    public final GuideLine startPoint = new GuideLine();
    public final GuideLine endPoint = new GuideLine();
    /**
     * Up to two guide lines for the current gesture; dispatchDraw skips null slots, and both slots
     * are cleared on up or cancel.
     */
    public final GuideLine[] selectedPoints = new GuideLine[2];
    public final RectF handleBounds = new RectF();

    public final Paint paint = new Paint();
    public final android.text.TextPaint decorPaint = new android.text.TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Groups of guide lines drawn by dispatchDraw; each entry is cast to a GuideLine array.
     */
    public final ArrayList<Object> lines = new ArrayList<>();

    public final GestureDetector gestureDetector;

    public Path pipettePath;
    public Path plusPath;
    public SweepGradient sweepGradient;

    public GestureListener gestureListener;
    public OnColorChangedListener colorChangedListener;

    /**
     * Handle centre as fractions of the view's height and width; 0.5 puts it in the middle.
     */
    public float fractionY;
    public float fractionX;
    public boolean pipetteActive;
    /** Set while the pipette preview highlights the layout. */
    public boolean highlighted;

    /**
     * Set when a down hides the handle, so the gesture detector gets no events for the rest of
     * that gesture; reset on the next down.
     */
    public boolean touchConsumed;
    /**
     * When set, onTouchEvent returns the base view's result and does nothing else.
     */
    public boolean touchLocked;

    public float lastX;
    public float lastY;

    public PipetteView(Context context) {
        super(context);
        // Registers selectedPoints as the first line group, so lines placed in it appear on the
        // next draw.
        lines.add(selectedPoints);

        gestureDetector = new GestureDetector(context, new GestureCallbacks(this, 1));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    /**
     * Builds the ring once: the outer circle minus the inner circle, centred on the origin, so the
     * canvas must be at the handle centre when it is drawn.
     */
    private Path getPipettePath() {
        if (pipettePath != null) {
            return pipettePath;
        }

        pipettePath = new Path();
        pipettePath.addCircle(0.f, 0.f, OUTER_RADIUS, Path.Direction.CW);

        Path subPath = new Path();
        subPath.addCircle(0.f, 0.f, INNER_RADIUS, Path.Direction.CW);

        pipettePath.op(subPath, Path.Op.DIFFERENCE);
        return pipettePath;
    }

    /**
     * Builds a cross of two PLUS_WIDTH bars once. The bars span the handle box from (0,0) to
     * (HANDLE_SIZE, HANDLE_SIZE), with the square where they overlap cut out so the centre stays
     * open. The canvas must be at the box's top-left corner when it is drawn.
     */
    public Path getPlusPath() {
        if (plusPath != null) {
            return plusPath;
        }

        final float halfWidth = (float) PLUS_WIDTH / 2.f;

        plusPath = new Path();
        plusPath.addRect(0, OUTER_RADIUS - halfWidth, HANDLE_SIZE, OUTER_RADIUS + halfWidth, Path.Direction.CW);
        plusPath.addRect(OUTER_RADIUS - halfWidth, 0, OUTER_RADIUS + halfWidth, HANDLE_SIZE, Path.Direction.CW);

        Path subPath = new Path();
        subPath.addRect(OUTER_RADIUS - halfWidth, OUTER_RADIUS - halfWidth, OUTER_RADIUS + halfWidth, OUTER_RADIUS + halfWidth, Path.Direction.CW);

        plusPath.op(subPath, Path.Op.DIFFERENCE);
        return plusPath;
    }

    public SweepGradient getSweepGradient() {
        if (sweepGradient == null) {
            // Centred on the origin, like the ring path, which dispatchDraw draws at the handle
            // centre.
            sweepGradient = new SweepGradient(0.f, 0.f, AtomicHelper.SWEEP_COLORS, null);
        }
        return sweepGradient;
    }

    /**
     * Tests a square that reaches HANDLE_SIZE on each side of the handle centre; halfWidth and
     * halfHeight hold the centre, not half sizes. With width 1000, fractionX 0.5 and HANDLE_SIZE
     * 216, x from 284 to 716 is accepted.
     */
    public final boolean isPointInHandle(float x, float y) {
        final float halfWidth = getWidth() * fractionX;
        final float halfHeight = getHeight() * fractionY;
        final int size = HANDLE_SIZE;

        return x >= halfWidth - size && x <= halfWidth + size
                && y >= halfHeight - size && y <= halfHeight + size;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the handle shows, touches on it go to this view instead of its children.
        if (pipetteActive) {
            final float x = ev.getX();
            final float y = ev.getY();
            if (isPointInHandle(x, y)) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);
        // A locked touch returns the base result before any handle or gesture handling.
        if (touchLocked) {
            return consumed;
        }

        // When the base View handles the event itself, this view reports false and skips its own
        // handling.
        if (consumed) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final float cx = event.getX();
                final float cy = event.getY();
                // Every new gesture starts unconsumed.
                touchConsumed = false;

                if (pipetteActive) {
                    if (isPointInHandle(cx, cy)) {
                        // Shifts the handle centre up by TOUCH_SLOP: with TOUCH_SLOP at 118.8px on
                        // a 1000px tall view, fractionY drops by 0.1188.
                        fractionY -= TOUCH_SLOP / getHeight();
                    } else {
                        pipetteActive = false;

                        // The listener must be a TargetHolder whose target is a HomeActivity, or
                        // the casts throw ClassCastException.
                        if (colorChangedListener != null) {
                            ((HomeActivity) ((TargetHolder) colorChangedListener).target).resetEditState();
                        }
                        // Keeps the touch that hid the handle away from the gesture detector.
                        touchConsumed = true;
                    }
                } else {
                    // Needs a child with id image_view; whether a touch starts a gesture depends
                    // on that child's rotated bounds.
                    final View view = this.findViewById(com.welsavex.whiteborder.R.id.image_view);
                    final int left = view.getLeft();
                    final int top = view.getTop();
                    final int right = left + view.getWidth();
                    final int bottom = top + view.getHeight();

                    handleBounds.set(left, top, right, bottom);
                    // Returning false for a down outside the image means no further events of this
                    // gesture reach this view.
                    if (!StickerUtils.isInsideRotatedRect(handleBounds, view.getRotation(), cx, cy)) {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clears the gesture's guide lines, and invalidate redraws the view without them.
                selectedPoints[0] = selectedPoints[1] = null;
                if (pipetteActive) {
                    pipetteActive = false;
                    if (colorChangedListener != null) {
                        ((HomeActivity) ((TargetHolder) colorChangedListener).target).resetEditState();
                    }
                }
                invalidate();
                break;
            }
        }

        if (!touchConsumed) {
            gestureDetector.onTouchEvent(event);
        }
        // Every event that gets this far is reported as handled.
        return true;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof BiasLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children are centred by default, with both biases at 0.5.
        BiasLayoutParams params = new BiasLayoutParams(getContext(), attrs);
        params.horizontalBias = 0.5f;
        params.verticalBias = 0.5f;
        return params;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        BiasLayoutParams params = new BiasLayoutParams(p);
        params.horizontalBias = 0.5f;
        params.verticalBias = 0.5f;

        // Biases are copied only from BiasLayoutParams; other types keep the centred default.
        if (p instanceof BiasLayoutParams) {
            BiasLayoutParams lp = (BiasLayoutParams) p;
            params.horizontalBias = lp.horizontalBias;
            params.verticalBias = lp.verticalBias;
        }
        return params;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill this view in both directions.
        return new BiasLayoutParams(BiasLayoutParams.MATCH_PARENT, BiasLayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int parentWidth = r - l;
        final int parentHeight = b - t;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();
            final BiasLayoutParams lp = (BiasLayoutParams) child.getLayoutParams();

            // Places the child's centre at the bias point: width 1080, bias 0.5 and a 400px child
            // give a left edge of 340. The int casts drop any fraction.
            final float x = lp.horizontalBias * parentWidth;
            final float y = lp.verticalBias * parentHeight;

            final int newL = (int) (x - width / 2.f);
            final int newT = (int) (y - height / 2.f);
            child.layout(newL, newT, newL + width, newT + height);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the largest visible child in each direction, raised to the suggested minimum if
        // smaller.
        int maxW = 0, maxH = 0;
        int childState = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxW = Math.max(maxW, child.getMeasuredWidth());
            maxH = Math.max(maxH, child.getMeasuredHeight());
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        maxW = Math.max(maxW, getSuggestedMinimumWidth());
        maxH = Math.max(maxH, getSuggestedMinimumHeight());

        // Child states are merged so a too-small flag is passed up; the height state is shifted
        // into its own bit range.
        setMeasuredDimension(resolveSizeAndState(maxW, widthMeasureSpec, childState),
                resolveSizeAndState(maxH, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    /**
     * The decorations of the edit are drawn over the photo and under the text stickers, as the
     * export draws them.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Runs only when the context is a HomeActivity, and null settings draw nothing. Each entry
        // of colorList must be a WatermarkTemplate and is drawn at scale 1 across the whole view.
        if (child.getId() == com.welsavex.whiteborder.R.id.sticker_view && getContext() instanceof HomeActivity) {
            EditorSettings settings = ((HomeActivity) getContext()).editorSettings;
            for (Object decor : settings == null ? java.util.Collections.emptyList() : settings.colorList) {
                StickerRenderer.drawSticker((WatermarkTemplate) decor, canvas, decorPaint, getWidth(), getHeight(), 1.0F, settings, false);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the guide lines and the handle sit above them.
        super.dispatchDraw(canvas);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xff236eff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(GRID_LINE_WIDTH);

        final int width = getWidth();
        final int height = getHeight();
        float x0, y0, x1, y1;

        for (Object grid : lines) {
            for (Object a : (GuideLine[]) grid) {
                if (a == null) {
                    continue;
                }

                final PointF start = ((GuideLine) a).start;
                final PointF end = ((GuideLine) a).end;

                x0 = start.x;
                y0 = start.y;
                x1 = end.x;
                y1 = end.y;

                // Lines lying on an edge of the view are moved inwards by half the stroke width.
                if (x0 == 0 && y0 == 0 && x1 == 0 && y1 == height) {
                    // A stroke centred on the edge would lie half outside the view and be clipped;
                    // with a 6px stroke, a line along the left edge is drawn at x=3. Only lines
                    // that run exactly along a whole edge match these tests.
                    x0 = x1 = HALF_LINE_WIDTH;
                    y0 = 0;
                } else if (x0 == 0 && y0 == 0 && x1 == width && y1 == 0) {
                    y0 = y1 = HALF_LINE_WIDTH;
                    x0 = 0;
                } else if (x0 == width && y0 == 0 && x1 == width && y1 == height) {
                    x0 = x1 = width - HALF_LINE_WIDTH;
                    y0 = 0;
                } else if (x0 == 0 && y0 == height && x1 == width && y1 == height) {
                    y0 = y1 = height - HALF_LINE_WIDTH;
                    x0 = 0;
                }
                canvas.drawLine(x0, y0, x1, y1, paint);
            }
        }

        if (!pipetteActive) {
            return;
        }

        // Handle centre in pixels, taken from the fractions.
        final float cx = fractionX * getWidth();
        final float cy = fractionY * getHeight();
        final Path path = getPipettePath();

        canvas.translate(cx, cy);
        // The cross path uses box coordinates, so the origin moves to the top-left corner of the
        // handle box.
        canvas.translate(-OUTER_RADIUS, -OUTER_RADIUS);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xb3ffffff);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(getPlusPath(), paint);

        // Back to the centre, where the ring and its gradient are both built around the origin.
        canvas.translate(OUTER_RADIUS, OUTER_RADIUS);

        // Full alpha after the translucent cross; the gradient supplies the ring's colours and a
        // black shadow surrounds it.
        paint.setAlpha(255);
        paint.setShader(getSweepGradient());
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(SHADOW_RADIUS, 0, 0, 0xff000000);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(PLUS_WIDTH);
        paint.setColor(0xffffffff);
        // Shader and shadow are cleared so the white outline is plain.
        paint.setShader(null);
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.drawPath(path, paint);

        // Undoes the net shift of (cx, cy) made by the three translates above, leaving the canvas
        // as it was before.
        canvas.translate(-cx, -cy);
    }
}
