/*
 * mCrop holds the frame in picture pixels, and mBaseMatrix maps picture pixels to view pixels. fit
 * rebuilds the matrix whenever the picture or the view size changes. onDraw and the down event map
 * the frame into view space to shade, outline and hit-test it. Moves go the other way, dividing by
 * the matrix scale, and resizes invert the matrix. mMode, the last touch and the anchor corner
 * carry one gesture from down to up.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted into the view with a square crop frame over it. Dragging inside the frame
 * moves it; dragging one of its corners resizes it. getCropRect gives the frame in the picture's
 * own pixels.
 */
public class CropImageView extends ImageView {

    private final Matrix mBaseMatrix = new Matrix();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private Bitmap mBitmap;
    /**
     * The frame in picture pixels; null while no picture is shown.
     */
    private RectF mCrop;
    private int mMode; // 0 none, 1 move, 2 resize
    /**
     * mLastX and mLastY are view pixels of the previous touch; mAnchorX and mAnchorY are picture
     * pixels of the corner that stays fixed while resizing.
     */
    private float mLastX, mLastY, mAnchorX, mAnchorY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x88000000);
    }

    /**
     * Removes the picture and the frame.
     */
    public void clear() {
        mBitmap = null;
        mCrop = null;
        setImageDrawable(null);
    }

    /**
     * Shows bitmap fitted into the view; with resetFrame the frame becomes the largest centred
     * square.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetFrame) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // With resetFrame false an existing frame is kept as it is. A 400x300 picture gives side
        // 300, left 50, top 0, so the frame is (50, 0, 350, 300).
        if (bitmap != null && (resetFrame || mCrop == null)) {
            float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            float l = (bitmap.getWidth() - side) / 2, t = (bitmap.getHeight() - side) / 2;
            mCrop = new RectF(l, t, l + side, t + side);
        }
        fit();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * The crop frame in the picture's pixels, or null when no picture is shown.
     */
    public Rect getCropRect() {
        if (mCrop == null) return null;
        Rect r = new Rect();
        mCrop.round(r);
        return r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Before the first layout the view size is zero; onSizeChanged calls fit again once the
        // size is known.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        mBaseMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(mBaseMatrix);
        invalidate();
    }

    private float scale() {
        float[] v = new float[9];
        mBaseMatrix.getValues(v);
        // CENTER scales x and y alike, so MSCALE_X is the single scale; 1 replaces zero so the
        // division in the move step stays finite.
        return v[Matrix.MSCALE_X] == 0 ? 1 : v[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCrop == null || mBitmap == null) return;
        RectF frame = new RectF();
        mBaseMatrix.mapRect(frame, mCrop);
        Path shade = new Path();
        // With even-odd filling, the area inside both rectangles is a hole, so only the picture
        // outside the frame is darkened.
        shade.setFillType(Path.FillType.EVEN_ODD);
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mBaseMatrix.mapRect(image);
        shade.addRect(image, Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, mShadePaint);
        canvas.drawRect(frame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCrop == null || mBitmap == null) return super.onTouchEvent(event);
        float s = scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF();
                mBaseMatrix.mapRect(frame, mCrop);
                // A corner is hit when the touch lies within 24dp of one vertical and one
                // horizontal edge of the frame.
                float slop = 24 * getResources().getDisplayMetrics().density;
                float x = event.getX(), y = event.getY();
                boolean nearLeft = Math.abs(x - frame.left) < slop, nearRight = Math.abs(x - frame.right) < slop;
                boolean nearTop = Math.abs(y - frame.top) < slop, nearBottom = Math.abs(y - frame.bottom) < slop;
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    mMode = 2;
                    // The corner opposite the touched one stays where it is.
                    mAnchorX = nearLeft ? mCrop.right : mCrop.left;
                    mAnchorY = nearTop ? mCrop.bottom : mCrop.top;
                } else {
                    // A touch outside the frame still returns true, so the later moves of that
                    // gesture arrive here but change nothing.
                    mMode = frame.contains(x, y) ? 1 : 0;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 1) {
                    // View pixels become picture pixels: at scale 2 a 10 pixel drag moves the
                    // frame by 5.
                    float dx = (event.getX() - mLastX) / s, dy = (event.getY() - mLastY) / s;
                    // The offset is clamped so the frame stays inside the picture: with left at
                    // 50, a drag of -80 is cut to -50.
                    dx = Math.max(-mCrop.left, Math.min(dx, mBitmap.getWidth() - mCrop.right));
                    dy = Math.max(-mCrop.top, Math.min(dy, mBitmap.getHeight() - mCrop.bottom));
                    mCrop.offset(dx, dy);
                } else if (mMode == 2) {
                    resizeTo(event.getX(), event.getY());
                }
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Makes the frame the square between the anchor corner and the touch, kept inside the picture
     * and at least 32 picture pixels wide.
     */
    private void resizeTo(float viewX, float viewY) {
        Matrix inverse = new Matrix();
        mBaseMatrix.invert(inverse);
        float[] p = {viewX, viewY};
        inverse.mapPoints(p);
        // The touch is now in picture pixels; its side of the anchor picks the direction in which
        // the square grows.
        float dirX = p[0] < mAnchorX ? -1 : 1, dirY = p[1] < mAnchorY ? -1 : 1;
        float side = Math.max(Math.abs(p[0] - mAnchorX), Math.abs(p[1] - mAnchorY));
        float maxX = dirX < 0 ? mAnchorX : mBitmap.getWidth() - mAnchorX;
        float maxY = dirY < 0 ? mAnchorY : mBitmap.getHeight() - mAnchorY;
        // The side is capped by the room between the anchor and the picture edge, and kept at no
        // less than 32 where that room allows. With anchor (100,100) in a 400x300 picture and
        // touch (110,120), the side is 20 and the room 200, so the side becomes max(32, 20) = 32.
        side = Math.max(Math.min(32, Math.min(maxX, maxY)), Math.min(side, Math.min(maxX, maxY)));
        float ox = mAnchorX + dirX * side, oy = mAnchorY + dirY * side;
        // Taking min and max keeps left below right and top below bottom on whichever side of the
        // anchor the square lies.
        mCrop.set(Math.min(mAnchorX, ox), Math.min(mAnchorY, oy), Math.max(mAnchorX, ox), Math.max(mAnchorY, oy));
    }
}
