package app.common;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe tuning for a ViewPager2's inner RecyclerView (added to it both as item-touch and as scroll
 * listener): a gesture that goes vertical before the pager has started moving stays with the page's
 * own content, so a slightly slanted scroll of a list never flips the page. Gestures that start while
 * the pager is already moving are left to the pager.
 */
public final class RecyclerViewScrollTouchListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    private float downX;
    private float downY;
    private boolean pagerMoving;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                if (!pagerMoving && dy > touchSlop && dy > dx) {
                    // Until this gesture ends, the pager does not intercept: the page scrolls.
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // The listener never takes the gesture itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Never called: onInterceptTouchEvent never claims a gesture.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Nothing is tracked across gestures, so there is nothing to reset.
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pagerMoving = newState != RecyclerView.SCROLL_STATE_IDLE;
    }
}
