/*
 * Returns the ViewModelStore of the owner held in the shared lazy, and resolves the lazy on its
 * first call. That store decides where the dialog's view model is kept.
 */
package app.mission;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        // Fails at once with this message if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
