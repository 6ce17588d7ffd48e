/*
 * Implements ServiceApi by forwarding every call to one ServiceCore. Calls that change state or
 * send events wrap their arguments in a task object and pass it to service.enqueue, then return
 * nothing. The four read methods each create a fresh TextBuffer, enqueue a task that holds it, and
 * return whatever awaitText yields for the given limit. nextId, getCount, getEntries and getValues
 * bypass the queue and call the core directly.
 */
package app.bridge;

import common.ServiceApi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import core.EventSaveBundleTask;
import core.SendEventTask;
import core.PutKeyTask;
import core.RemoveKeyTask;
import core.ReadQuaternaryTask;
import core.ReadSecondaryTask;
import core.ReadTertiaryTask;
import core.ReadPrimaryTask;
import core.SendEventFlaggedTask;
import core.ServiceCore;
import core.TextBuffer;

public final class ServiceBridge implements ServiceApi {
    /**
     * The one core shared by every method; it is public and final, so it is fixed by the
     * constructor.
     */
    public final ServiceCore service;

    public ServiceBridge(ServiceCore service) {
        this.service = service;
    }

    @Override
    public final long nextId() {
        return service.nextId();
    }

    @Override
    public final void removeKey(String key) {
        // The same core is both the queue target and the task's argument, so the task runs against
        // the core that queued it.
        ServiceCore service = this.service;
        service.enqueue(new RemoveKeyTask(service, key));
    }

    @Override
    public final void putKey(String key) {
        ServiceCore service = this.service;
        service.enqueue(new PutKeyTask(service, key));
    }

    @Override
    public final int getCount(String key) {
        return service.getCount(key);
    }

    @Override
    public final String readQuaternary() {
        ServiceCore service = this.service;
        // Each call gets its own buffer, so one read's text cannot land in another call's result.
        TextBuffer buffer = new TextBuffer();
        service.enqueue(new ReadQuaternaryTask(service, buffer));
        return buffer.awaitText(500L);
    }

    @Override
    public final String readTertiary() {
        ServiceCore service = this.service;
        TextBuffer buffer = new TextBuffer();
        service.enqueue(new ReadTertiaryTask(service, buffer));
        return buffer.awaitText(500L);
    }

    @Override
    public final String readSecondary() {
        ServiceCore service = this.service;
        TextBuffer buffer = new TextBuffer();
        service.enqueue(new ReadSecondaryTask(service, buffer));
        // This read passes 50 to awaitText, one tenth of the 500 the other three reads pass.
        return buffer.awaitText(50L);
    }

    @Override
    public final List getEntries(String scope, String name) {
        return service.getEntries(scope, name);
    }

    @Override
    public final Map getValues(String sourceDeviceId, String timestampBase36, boolean countOnly) {
        // All three arguments, including the base-36 timestamp text and the countOnly flag, pass
        // through unchanged.
        return service.getValues(sourceDeviceId, timestampBase36, countOnly);
    }

    @Override
    public final void saveBundle(Bundle bundle) {
        ServiceCore service = this.service;
        service.enqueue(new EventSaveBundleTask(service, bundle));
    }

    @Override
    public final void sendFlaggedEvent(String scope, String name, Bundle bundle) {
        ServiceCore service = this.service;
        // Apart from the task class, the trailing true is the only difference from sendEvent.
        service.enqueue(new SendEventFlaggedTask(service, scope, name, bundle, true));
    }

    @Override
    public final void sendEvent(String scope, String name, Bundle bundle) {
        ServiceCore service = this.service;
        service.enqueue(new SendEventTask(service, scope, name, bundle));
    }

    @Override
    public final String readPrimary() {
        ServiceCore service = this.service;
        TextBuffer buffer = new TextBuffer();
        service.enqueue(new ReadPrimaryTask(service, buffer));
        return buffer.awaitText(500L);
    }
}
