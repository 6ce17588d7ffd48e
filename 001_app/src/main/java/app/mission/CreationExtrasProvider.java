/*
 * A zero-argument function that returns view model creation extras for the owner held in a shared
 * lazy. Invoking it resolves that lazy, which the dialog also gives to the store and factory
 * providers, so all three work with the same owner.
 */
package app.mission;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        // The cast throws if the lazy yields something that is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) lazyOwner.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        // Owners that are not HasDefaultViewModelProviderFactory, or that return null from
        // getDefaultViewModelCreationExtras(), get the empty extras, so this never returns null.
        CreationExtras creationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
