/*
 * Extends the Epoxy Carousel with an optional fixed child width and with drag handling for
 * carousels nested inside a ViewPager2. CarouselModel sets itemWidth in its full bind, and
 * onChildAttachedToWindow applies it to each child as it attaches. onInterceptTouchEvent works
 * with canScrollInOrientation and getParentViewPager to decide, per gesture, whether the pager or
 * this carousel handles a drag. It claims the touch on down, then releases it once the drag leans
 * across the pager's axis or the carousel cannot scroll further that way.
 */
package app.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.Carousel;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselRecyclerView extends Carousel {
    public int itemWidth;
    public float downX;
    public float downY;
    /**
     * Pixel distance a touch must travel before it counts as a drag, taken from the platform
     * configuration for this context.
     */
    public int touchSlop;

    public CarouselRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public final void onChildAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "child");
        // A width applies only while the view-count hint is 0 or less; both positive throws.
        if (!(this.itemWidth > 0) || getNumViewsToShowOnScreen() <= 0.0f) {
            if (this.itemWidth > 0) {
                // The child's layout width is overwritten before the carousel's own attach
                // handling runs.
                view.getLayoutParams().width = this.itemWidth;
            }
            super.onChildAttachedToWindow(view);
            return;
        }
        throw new IllegalStateException("Can't use itemWidth and numViewsToShowOnScreen together".toString());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Inside a ViewPager2, keep the gesture while this carousel can still scroll in the drag direction
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // The arbitration runs only if this carousel can scroll at least one way along the
            // pager's axis; otherwise nothing is requested of the parent.
            if (canScrollInOrientation(orientation, -1.0f) || canScrollInOrientation(orientation, 1.0f)) {
                // On ACTION_DOWN, record the start point and block the parent until the
                // drag direction is known.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = motionEvent.getX() - this.downX;
                    float dy = motionEvent.getY() - this.downY;
                    boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's axis is halved, so a horizontal pager leaves the
                    // drag here only if |dx| exceeds 2|dy|; e.g. dx=30, dy=20 gives 15 against 20,
                    // and the pager gets it.
                    float scaledDx = Math.abs(dx) * (horizontal ? 0.5f : 1.0f);
                    float scaledDy = Math.abs(dy) * (horizontal ? 1.0f : 0.5f);
                    float slop = (float) this.touchSlop;
                    // Until either scaled distance passes the slop, the claim made on ACTION_DOWN
                    // stays in force.
                    if (scaledDx > slop || scaledDy > slop) {
                        // dx=40, dy=10, slop 16: scaledDx 20 beats scaledDy 10, so the carousel
                        // keeps the drag if canScrollInOrientation(horizontal, 40) holds.
                        if (horizontal == (scaledDy > scaledDx) || !canScrollInOrientation(orientation, horizontal ? dx : dy)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean canScrollInOrientation(int orientation, float delta) {
        // A finger moving forward scrolls content back, so the direction is the negated sign:
        // delta 40 checks canScrollHorizontally(-1).
        int direction = -((int) Math.signum(delta));
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return canScrollHorizontally(direction);
        }
        if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return canScrollVertically(direction);
        }
        // Only the two ViewPager2 orientations are accepted.
        throw new IllegalArgumentException();
    }

    private final ViewPager2 getParentViewPager() {
        // Walks up through View parents only, stopping at the first ViewPager2
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent parent2 = view.getParent();
            view = parent2 instanceof View ? (View) parent2 : null;
        }
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        return null;
    }

    @Override
    public Carousel.SnapHelperFactory getSnapHelperFactory() {
        // With a null factory, Carousel attaches no snap helper, so scrolling does not snap to
        // items.
        return null;
    }
}
