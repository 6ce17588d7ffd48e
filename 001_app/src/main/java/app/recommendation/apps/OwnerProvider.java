/*
 * Calls the wrapped supplier and casts its result to ViewModelStoreOwner; a result that is not an
 * owner throws ClassCastException here.
 */
package app.recommendation.apps;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 supplier;

    public OwnerProvider(FragmentSupplier supplier) {
        super(0);
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
