/*
 * Connects the install referrer client's callbacks to a suspended coroutine. A successful setup
 * resumes it with the referrer details, and each failure or disconnect resumes it with an
 * exception. Every resume first checks isActive, so a continuation that was cancelled or has
 * already resumed is not resumed again. Once setup has finished, with any result, the client
 * connection is ended.
 */
package app.mission;

import android.os.RemoteException;

import kotlinx.coroutines.CancellableContinuation;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.ResultKt;

public final class InstallReferrerStateHandler implements InstallReferrerStateListener {
    public final CancellableContinuation<ReferrerDetails> completer;

    public final InstallReferrerClient client;

    public InstallReferrerStateHandler(CancellableContinuation<ReferrerDetails> continuation, InstallReferrerClient client) {
        this.completer = continuation;
        this.client = client;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect fails the wait but does not call endConnection. Only the setup callback
        // does that.
        if (this.completer.isActive()) {
            this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is disconnected")));
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // OK is success; SERVICE_UNAVAILABLE, FEATURE_NOT_SUPPORTED and any other code fail with a
        // message. Each closes the client.
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            // Any code other than OK, SERVICE_UNAVAILABLE or FEATURE_NOT_SUPPORTED ends up in the
            // generic message, which contains that code.
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED && this.completer.isActive()) {
                    this.completer.resumeWith(ResultKt.createFailure(new Exception("Feature is not supported")));
                } else if (this.completer.isActive()) {
                    this.completer.resumeWith(ResultKt.createFailure(new Exception("Setup failed with response code " + responseCode)));
                }
            } else if (this.completer.isActive()) {
                this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is Unavailable")));
            }
            this.client.endConnection();
            return;
        }
        if (this.completer.isActive()) {
            CancellableContinuation<ReferrerDetails> continuation = this.completer;
            InstallReferrerClient referrerClient = this.client;
            Object referrerDetails;
            try {
                // Read only on OK, when the service connection is up.
                referrerDetails = referrerClient.getInstallReferrer();
            } catch (RemoteException e) {
                // A failed remote call ends the wait with its error, and the client is closed below.
                referrerDetails = ResultKt.createFailure(e);
            }
            // resumeWith receives either the details or the failure wrapper, so this one call
            // covers both outcomes.
            continuation.resumeWith(referrerDetails);
        }
        this.client.endConnection();
    }
}
