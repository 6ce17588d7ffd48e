package app.mission;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public OwnerStoreProvider(OwnerProvider owner) {
        super(0);
        this.ownerProvider = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is cast to ViewModelStoreOwner. Any other type throws ClassCastException on first use.
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
