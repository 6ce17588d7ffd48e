package iap;

import app.iap.coroutines.IapDialogFragment;

/**
 * The fragment component's injector for the IAP dialog.
 */
public interface IapDialogInjector {
    void inject(IapDialogFragment iapDialogFragment);
}
