/*
 * Posted as a task, moves the target list back to its first item through its layout manager.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind scrolls an EpoxyRecyclerView target to
 * position 0.
 */
public final class ScrollToTopRunnable implements Runnable {

  public final int kind;

  public final Object target;

  public ScrollToTopRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      default:
        RecyclerView recyclerView = (EpoxyRecyclerView) target;
        // A null target fails this Kotlin parameter check before the layout manager is read.
        Intrinsics.checkNotNullParameter(recyclerView, "$this_forceScrollToTopIfDataChanged");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager attached, the run does nothing. Otherwise scrollToPosition jumps
        // straight to position 0.
        if (layoutManager != null) {
          layoutManager.scrollToPosition(0);
        }
    }
  }
}
