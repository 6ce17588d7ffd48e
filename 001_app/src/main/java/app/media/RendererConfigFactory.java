/*
 * Groups small stateless lookups and callbacks: drawable lookups by toast type, a
 * viewability-reason name lookup, a linear scale-and-offset helper, a Timeline Bundle creator, a
 * DRM dispatch consumer, a database function that turns a timeout cause into
 * SynchronizationException, a fixed main-dispatcher source, and a media-item-transition listener
 * event. The constructors keep nothing, so the methods can be called in any order.
 */
package app.media;

import analytics.PlaybackListener;

import android.os.Bundle;

import collect.ReadOnlyList;

import com.snaptik5.videodownloader.nologo.R;

import common.Bundleable;
import common.MediaItem;
import common.Timeline;

import coroutines.MainDispatcherFactory;

import drm.DrmEvents;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import persistence.SQLiteEventStore;

import support.BundleHelper;

import synchronization.SynchronizationException;

import transport.Encoding;
import transport.ScheduleCallback;

import util.Consumer;
import util.ListenerList;

public final class RendererConfigFactory implements Bundleable.Creator, Consumer, ScheduleCallback, SQLiteEventStore.Function, ListenerList.Event {

    /**
     * Type 1 maps to the success background and type 2 to the error background. Any other type
     * throws NullPointerException through throw null.
     */
    public static int toastBackgroundRes(int type) {
        switch (type) {
            case 1:    return R.drawable.bg_toast_success;
            case 2:    return R.drawable.bg_toast_error;
            default:   throw null;
        }
    }
    /**
     * Uses the same type codes as toastBackgroundRes. Any other type throws NullPointerException.
     */
    public static int iconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_success;
            case 2:
                return R.drawable.ic_close;
            default:
                throw null;
        }
    }
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Windows and periods are each rebuilt from a binder stored under their numbered key.
        ReadOnlyList windows = Timeline.fromBundleListRetriever(Timeline.Window.CREATOR, BundleHelper.getBinder(bundle, Timeline.keyForField(0)));
        ReadOnlyList periods = Timeline.fromBundleListRetriever(
                Timeline.Period.CREATOR, BundleHelper.getBinder(bundle, Timeline.keyForField(1)));
        int[] intArray = bundle.getIntArray(Timeline.keyForField(2));
        // A stored index array is passed on unchanged, with no check against the window count.
        if (intArray != null) {
            return new Timeline.RemotableTimeline(windows, periods, intArray);
        }
        // Without a stored order the windows keep their natural order.
        int windowCount = windows.size;
        // For example, a windowCount of 3 gives the indices [0, 1, 2].
        int[] windowIndices = new int[windowCount];
        for (int i = 0; i < windowCount; i++) {
            windowIndices[i] = i;
        }
        return new Timeline.RemotableTimeline(windows, periods, windowIndices);
    }

    @Override
    public void onError(Exception exception) {
    }
    @Override
    public void accept(Object consumer) {
        ((DrmEvents.Dispatcher) consumer).dispatch();
    }

    /**
     * Computes (v0 - min) * minread + maxread. For example, (5, 1, 2, 3) gives (5 - 1) * 2 + 3 =
     * 11.
     */
    public static float scaleAndOffset(float v0, float min, float minread, float maxread) {
        return (v0 - min) * minread + maxread;
    }
    public RendererConfigFactory() {
    }
    public RendererConfigFactory(PlaybackListener.EventTime eventTime, MediaItem mediaItem, int reason) {
    }
    @Override
    public Object apply(Object error) {
        Throwable cause = (Throwable) error;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        // Never returns normally: every call wraps the given cause in a SynchronizationException.
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    /**
     * Maps 1 to 4 onto reason names, so 3 gives onePixel. Other values throw NullPointerException.
     */
    public static String viewabilityReason(int reason) {
            switch (reason) {
                case 1: return "beginToRender";
                case 2: return "definedByJavascript";
                case 3: return "onePixel";
                case 4: return "unspecified";
                default: throw null;
            }
        }
        public static Iterator loadDispatcherFactories() {
            try {
                // The iterator always yields exactly one AndroidDispatcherFactory.
                return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()})
                        .iterator();
            }
            catch (Throwable cause){
                // Any failure while building the factory is rethrown as ServiceConfigurationError,
                // keeping the original cause and its message.
                throw new ServiceConfigurationError(cause.getMessage(), cause);

            }
        }

    @Override
    public void release(Object rendererConsumer1) {
        ((PlaybackListener) rendererConsumer1).onMediaItemTransition();
    }
}
