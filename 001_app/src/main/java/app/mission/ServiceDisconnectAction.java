package app.mission;

import core.Unit;

import functions.Function1;

import installreferrer.InstallReferrerClient;
import installreferrer.InstallReferrerClientImpl;

import internal.Lambda;

import support.ReferrerLogger;

/**
 * Given a Throwable that it ignores, it always closes the client, with the same steps the setup
 * handler uses.
 */
public final class ServiceDisconnectAction extends Lambda implements Function1 {
    public final InstallReferrerClient client;

    public ServiceDisconnectAction(InstallReferrerClientImpl installReferrerClient) {
        super(1);
        this.client = installReferrerClient;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((InstallReferrerClientImpl) this.client).clientState = 3;
        // Unbinding happens only while a connection is held, and the connection is cleared after,
        // so a repeat call only resets the state.
        if (((InstallReferrerClientImpl) this.client).serviceConnection != null) {
            ReferrerLogger.verbose("Unbinding from service.");
            ((InstallReferrerClientImpl) this.client).applicationContext.unbindService(((InstallReferrerClientImpl) this.client).serviceConnection);
            ((InstallReferrerClientImpl) this.client).serviceConnection = null;
        }
        ((InstallReferrerClientImpl) this.client).service = null;
        return Unit.INSTANCE;
    }
}
