package app.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pinch-to-zoom and drag container for one child (the seat plan). The child is scaled from its
 * top-left corner and moved, never leaving a gap at the container's edges. Taps reach the child
 * unless a pinch or a drag is under way.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    public interface OnZoomListener {
        void onZooming(float distance, float scale, float scaleFactor);

        void onZoomEnd(float distance, float scale, float scaleFactor);
    }

    private static final float MIN_ZOOM = 1.0f;

    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private OnZoomListener mListener;
    private float mMaxZoom = 4.0f;
    private float mScale = MIN_ZOOM;
    private float mTranslateX;
    private float mTranslateY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public ZoomLayout(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxZoom(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    public void setListner(OnZoomListener listener) {
        mListener = listener;
    }

    /**
     * Zooms to scale around the point (x, y) of this layout.
     */
    public void zoomTo(float scale, float x, float y) {
        float newScale = Math.max(MIN_ZOOM, Math.min(mMaxZoom, scale));
        mTranslateX = x - (x - mTranslateX) * newScale / mScale;
        mTranslateY = y - (y - mTranslateY) * newScale / mScale;
        mScale = newScale;
        applyTransform();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mDragging = false;
                mScaleDetector.onTouchEvent(event);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch; the detector needs to have seen it.
                mScaleDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                return mScale > MIN_ZOOM && (Math.abs(event.getX() - mLastX) > mTouchSlop
                        || Math.abs(event.getY() - mLastY) > mTouchSlop);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer left behind continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    if (mDragging || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mDragging = true;
                        mTranslateX += dx;
                        mTranslateY += dy;
                        applyTransform();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        if (mListener != null) {
            mListener.onZooming(mScale, mScale, detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (mListener != null) {
            mListener.onZoomEnd(mScale, mScale, detector.getScaleFactor());
        }
    }

    private void applyTransform() {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        // The scaled child may move only as far as its edges stay at or beyond the layout's.
        float minX = Math.min(0f, getWidth() - child.getWidth() * mScale);
        float minY = Math.min(0f, getHeight() - child.getHeight() * mScale);
        mTranslateX = Math.max(minX, Math.min(0f, mTranslateX));
        mTranslateY = Math.max(minY, Math.min(0f, mTranslateY));
        child.setPivotX(0f);
        child.setPivotY(0f);
        child.setScaleX(mScale);
        child.setScaleY(mScale);
        child.setTranslationX(mTranslateX);
        child.setTranslationY(mTranslateY);
    }
}
