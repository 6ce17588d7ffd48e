package app.mission;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.jvm.internal.Lambda;


/**
 * Given a Throwable that it ignores, it always closes the client, with the same steps the setup
 * handler uses.
 */
public final class ServiceDisconnectAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final InstallReferrerClient client;

    public ServiceDisconnectAction(InstallReferrerClient installReferrerClient) {
        super(1);
        this.client = installReferrerClient;
    }

    @Override
    public final Unit invoke(Throwable th) {
        // Unbinds only while a connection is held, so a repeat call does nothing more.
        this.client.endConnection();
        return Unit.INSTANCE;
    }
}
