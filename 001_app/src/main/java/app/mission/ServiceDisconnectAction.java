/*
 * Function taking a Throwable that ends the install referrer client's connection and returns Unit.
 * It ignores the cause, so a null or any other value has the same effect.
 */
package app.mission;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.jvm.internal.Lambda;


public final class ServiceDisconnectAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final InstallReferrerClient client;

    public ServiceDisconnectAction(InstallReferrerClient installReferrerClient) {
        super(1);
        this.client = installReferrerClient;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        this.client.endConnection();
        return Unit.INSTANCE;
    }
}
