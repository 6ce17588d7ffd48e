package app.mission;

import androidx.lifecycle.y0_2;

import functions.Function0;

import internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public OwnerStoreProvider(OwnerProvider owner) {
        super(0);
        this.ownerProvider = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is cast to y0_2. Any other type throws ClassCastException on first use.
        return (y0_2) this.ownerProvider.invoke();
    }
}
