package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind scrolls an EpoxyRecyclerView target to
 * position 0.
 */
public final class ScrollOrStartRunnable implements Runnable {

  public final int kind;

  public final Object target;

  public ScrollOrStartRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      default:
        RecyclerView this_ = (EpoxyRecyclerView) target;
        Intrinsics.checkNotNullParameter(this_, "$this_forceScrollToTopIfDataChanged");
        RecyclerView.LayoutManager lm = this_.getLayoutManager();
        // Without a layout manager there is nothing to scroll, so it is a no-op.
        if (lm != null) {
          lm.scrollToPosition(0);
        }
    }
  }
}
