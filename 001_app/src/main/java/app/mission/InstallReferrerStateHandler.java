package app.mission;

import android.os.RemoteException;

import kotlinx.coroutines.CancellableContinuation;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.ResultKt;

/**
 * Bridges the referrer client's callbacks to a suspended coroutine. Each outcome resumes it at
 * most once and then closes the connection.
 */
public final class InstallReferrerStateHandler implements InstallReferrerStateListener {
    public final CancellableContinuation<ReferrerDetails> completer;

    public final InstallReferrerClient client;

    public InstallReferrerStateHandler(CancellableContinuation<ReferrerDetails> coroutine, InstallReferrerClient installReferrerClient) {
        this.completer = coroutine;
        this.client = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // isActive keeps a disconnect after cancellation, or after an earlier resume, from
        // resuming the coroutine a second time.
        if (this.completer.isActive()) {
            this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is disconnected")));
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // 0 is success; any other code fails with a message, so the caller never waits forever,
        // and closes the client.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (this.completer.isActive()) {
                    this.completer.resumeWith(ResultKt.createFailure(new Exception(responseCode == 2 ? "Feature is not supported" : "Install referrer setup failed: " + responseCode)));
                }
            } else if (this.completer.isActive()) {
                this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is Unavailable")));
            }
            this.client.endConnection();
            return;
        }
        if (this.completer.isActive()) {
            CancellableContinuation<ReferrerDetails> continuation = this.completer;
            ReferrerDetails referrerDetails;
            try {
                referrerDetails = this.client.getInstallReferrer();
            } catch (RemoteException e) {
                // The coroutine fails with the RemoteException instead of it escaping the callback.
                continuation.resumeWith(ResultKt.createFailure(e));
                this.client.endConnection();
                return;
            }
            continuation.resumeWith(referrerDetails);
        }
        this.client.endConnection();
    }
}
