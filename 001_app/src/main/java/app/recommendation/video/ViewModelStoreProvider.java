/*
 * Gives the view model the owner's ViewModelStore, so the view model lives as long as that store;
 * here that is the fragment's.
 */
package app.recommendation.video;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        // Reading the Lazy resolves the owner on first use.
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
