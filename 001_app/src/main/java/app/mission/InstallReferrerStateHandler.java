package app.mission;

import android.os.Bundle;
import android.os.RemoteException;

import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;

import installreferrer.InstallReferrerClient;
import installreferrer.InstallReferrerClientImpl;
import installreferrer.InstallReferrerStateListener;
import installreferrer.ReferrerDetails;

import support.ReferrerLogger;
import support.Utils;

/**
 * Bridges the referrer client's callbacks to a suspended coroutine. Each outcome resumes it at
 * most once and then closes the connection.
 */
public final class InstallReferrerStateHandler implements InstallReferrerStateListener {
    public final CancellableContinuation<ReferrerDetails> completer;

    public final InstallReferrerClient client;

    public InstallReferrerStateHandler(CancellableContinuationImpl coroutine, InstallReferrerClientImpl installReferrerClient) {
        this.completer = coroutine;
        this.client = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // isActive keeps a disconnect after cancellation, or after an earlier resume, from
        // resuming the coroutine a second time.
        if (this.completer.isActive()) {
            this.completer.resumeWith(Utils.createFailure(new Exception("Service is disconnected")));
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // 0 is success; 1 and 2 fail with a message. Any other code resumes nothing but still
        // closes the client.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode == 2 && this.completer.isActive()) {
                    this.completer.resumeWith(Utils.createFailure(new Exception("Feature is not supported")));
                }
            } else if (this.completer.isActive()) {
                this.completer.resumeWith(Utils.createFailure(new Exception("Service is Unavailable")));
            }
            ((InstallReferrerClientImpl) this.client).clientState = 3;
            if (((InstallReferrerClientImpl) this.client).serviceConnection != null) {
                ReferrerLogger.verbose("Unbinding from service.");
                ((InstallReferrerClientImpl) this.client).applicationContext.unbindService(((InstallReferrerClientImpl) this.client).serviceConnection);
                ((InstallReferrerClientImpl) this.client).serviceConnection = null;
            }
            ((InstallReferrerClientImpl) this.client).service = null;
            return;
        }
        if (this.completer.isActive()) {
            CancellableContinuation<ReferrerDetails> continuation = this.completer;
            InstallReferrerClient referrerClient = this.client;
            InstallReferrerClientImpl installReferrerClient = (InstallReferrerClientImpl) referrerClient;
            // Fetching details needs state 2 plus a bound service and connection; without them
            // this throws before any remote call.
            if (installReferrerClient.clientState != 2 || installReferrerClient.service == null || installReferrerClient.serviceConnection == null) {
                throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            }
            Bundle bundle = new Bundle();
            // The request carries this app's package name.
            bundle.putString("package_name", ((InstallReferrerClientImpl) referrerClient).applicationContext.getPackageName());
            ReferrerDetails referrerDetails;
            try {
                referrerDetails = new ReferrerDetails(((InstallReferrerClientImpl) referrerClient).service.getInstallReferrer(bundle));
            } catch (RemoteException e) {
                ReferrerLogger.warn("RemoteException getting install referrer information");
                ((InstallReferrerClientImpl) referrerClient).clientState = 0;
                // The RemoteException is rethrown unchecked out of the callback. On this path the
                // coroutine is not resumed and the closing steps below are skipped.
                throw InstallReferrerStateHandler.<RuntimeException>sneakyThrow(e);
            }
            continuation.resumeWith(referrerDetails);
        }
        ((InstallReferrerClientImpl) this.client).clientState = 3;
        if (((InstallReferrerClientImpl) this.client).serviceConnection != null) {
            ReferrerLogger.verbose("Unbinding from service.");
            ((InstallReferrerClientImpl) this.client).applicationContext.unbindService(((InstallReferrerClientImpl) this.client).serviceConnection);
            ((InstallReferrerClientImpl) this.client).serviceConnection = null;
        }
        ((InstallReferrerClientImpl) this.client).service = null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked exception passes without a
        // throws clause. The cast is erased and checks nothing at runtime.
        throw (T) thrown;
    }
}
