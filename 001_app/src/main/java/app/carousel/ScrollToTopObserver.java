/*
 * Watches an Epoxy list's adapter and, whenever items are inserted, posts a ScrollToTopRunnable to
 * that list.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ScrollToTopRunnable;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final EpoxyRecyclerView recyclerView;

    public ScrollToTopObserver(EpoxyRecyclerView epoxyRecyclerView) {
        this.recyclerView = epoxyRecyclerView;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // Posting defers the runnable until this insert notification has returned.
        this.recyclerView.post(new ScrollToTopRunnable(1, this.recyclerView));
    }
}
