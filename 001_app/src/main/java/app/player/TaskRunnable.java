/*
 * Runs one of several small jobs, picking the job from kind and casting first and second to the
 * types that job expects. Kind 0 measures a signal latency and may log it and report it. Kind 1
 * hands a deferred producer to its consumer, kind 2 processes a queued task, and any other kind
 * delivers a player message to its target.
 */
package app.player;

import android.os.SystemClock;

import app.ads.AdsRuntime;
import app.adsclient.AdsSettings;
import app.adsutil.AdsLog;
import app.adsutil.ReportTask;

public final class TaskRunnable implements Runnable {
  /**
   * Callers must pair kind with matching first and second objects; any mismatch throws
   * ClassCastException when run is called.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  public TaskRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        SignalCollector selfLoggable = (SignalCollector) first;
        Signal signal = (Signal) second;
        // These getClass() calls only force a NullPointerException on a null reference; their
        // results are unused.
        selfLoggable.getClass();
        AdsRuntime service = AdsRuntime.INSTANCE;
        service.clock.getClass();
        long startTs = SystemClock.elapsedRealtime();
        service.clock.getClass();
        // latency is the difference in milliseconds between two SystemClock.elapsedRealtime
        // readings.
        long latency = SystemClock.elapsedRealtime() - startTs;
        if ((Boolean) DebugFlags.SIGNAL_RUNTIME_LOGGING.value()) {
          String className = signal.getClass().getCanonicalName();
          String signalName = UtilityModule.safeName(className);
          AdsLog.debug("Signal runtime (ms) : " + signalName + " = " + latency);
        }
        AdsFlag latencyFlag = AdsFlags.SIGNAL_LATENCY_REPORTING;
        // The report is built only when the latency flag reads true. It is posted to the report
        // sink's executor as a ReportTask of kind 4 rather than sent inline.
        if ((Boolean) AdsSettings.INSTANCE.flags.read(latencyFlag)) {
          LatencyReport report = selfLoggable.reportFactory.create();
          report.put("action", "lat_ms");
          report.put("lat_grp", "sig_lat_grp");
          report.put("lat_id", String.valueOf(signal.latencyId()));
          report.put("clat_ms", String.valueOf(latency));
          report.sink.executor.execute(new ReportTask(4, report));
          return;
        }
        return;

      case 1:
        DeferredWaiter dvrDeferredProducerWaiter = (DeferredWaiter) first;
        DeferredProducer dvrDeferredProducer = (DeferredProducer) second;
        dvrDeferredProducerWaiter.owner.consumer.onProduced(dvrDeferredProducer);
        return;

      case 2:
        TaskQueue taskQueue = (TaskQueue) first;
        QueuedTask queuedTask = (QueuedTask) second;
        taskQueue.process(queuedTask);
        return;

      default:
        // The default branch ignores first and uses only the message envelope in second.
        MessageEnvelope playerMessage = (MessageEnvelope) second;
        try {
          // The empty synchronized block waits until no other thread holds the message's monitor
          // before the handler runs.
          synchronized (playerMessage) {}
          try {
            playerMessage.target.handleMessage(playerMessage.messageType, playerMessage.payload);
          } finally {
            // markProcessed(true) is in finally, so the message is marked as processed even if the
            // handler throws.
            playerMessage.markProcessed(true);
          }
          return;
        } catch (PlaybackFailure error) {
          PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
          throw new RuntimeException(error);
        }
    }
  }
}
