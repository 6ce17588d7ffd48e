/*
 * Supplies the ViewModelProvider.Factory for the fragment's ViewModel, reading the owner from the
 * shared Lazy on each call.
 */
package app.recommendation.apps;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * Uses the owner's default factory first and falls back to the fragment's getDefaultViewModelProviderFactory() when the owner has
 * none or it is null.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    /**
     * Fallback source; in RecommendationAppsFragment this is also the owner, so the fallback is
     * BaseHiltFragment's Hilt-backed factory.
     */
    public final Fragment fragment;
    public final Lazy owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner = null;

        // The same owner instance is used by the store and extras providers.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }

        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        // Throws if the fragment's fallback factory is null as well.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");

        return factory;
    }
}
