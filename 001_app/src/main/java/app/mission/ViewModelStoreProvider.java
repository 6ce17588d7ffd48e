package app.mission;

import androidx.lifecycle.x0_2;

import core.Lazy;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

import support.FragmentViewModels;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        // The store is read from the shared lazy owner on each call. A null store fails here
        // rather than later inside the view model machinery.
        x0_2 viewModelStore = FragmentViewModels.ownerOf(lazyOwner).m();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
