/*
 * Supplies the ViewModelProvider.Factory for the dialog's view model. It uses the factory of the
 * owner held in the shared lazy and falls back to the fragment's own factory. Invoking it resolves
 * that lazy, which the store and extras providers share, so all of them use one owner.
 */
package app.mission;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazyOwner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        // Throws ClassCastException if the lazy yields something that is not a
        // ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        // The owner's own default factory wins when there is one. Otherwise the fragment's
        // getDefaultViewModelProviderFactory() is used, which for this dialog is the Hilt-wrapped factory.
        ViewModelProvider.Factory defaultFactory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (defaultFactory == null) {
            defaultFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException with this message only when neither the owner nor the
        // fragment supplied a factory.
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return defaultFactory;
    }
}
