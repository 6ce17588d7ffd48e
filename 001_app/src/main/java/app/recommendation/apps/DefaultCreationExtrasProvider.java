/*
 * Supplies the CreationExtras for the fragment's ViewModel when asked. Each call reads the shared
 * owner Lazy, which in RecommendationAppsFragment yields the fragment itself, and asks that owner
 * for its default extras.
 */
package app.recommendation.apps;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * If the owner is not a HasDefaultViewModelProviderFactory, or its getDefaultViewModelCreationExtras() gives null,
 * CreationExtras.Empty is returned, so the result is never null.
 */
public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public DefaultCreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner = null;

        // Resolving the Lazy here gives the same owner instance that the store and factory
        // providers use.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }

        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
