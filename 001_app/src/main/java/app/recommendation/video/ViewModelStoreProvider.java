package app.recommendation.video;

import androidx.lifecycle.ViewModelStore;

import core.Lazy;

import functions.Function0;

import runtime.LambdaBase;

import util.ViewModelLazies;

public final class ViewModelStoreProvider extends LambdaBase implements Function0<ViewModelStore> {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The view model is kept in the store of the lazily resolved owner, so it lives as long as
        // that store.
        ViewModelStore viewModelStore = ViewModelLazies.owner(this.$owner$delegate).getViewModelStore();
        return viewModelStore;
    }
}
