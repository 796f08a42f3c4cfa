/*
 * Builds a new Uploader on each get() call from nine injected providers, through newScheduler,
 * which passes them to the Uploader constructor by position. Wiring follows position and type, not
 * field names: clockProvider supplies the BackendRegistry, schedulingConfigProvider the
 * WorkScheduler, uploaderProvider the SynchronizationGuard and uploadConfigProvider the
 * ClientHealthMetricsStore. create and the constructor take the same arguments in the same order.
 */
package app.scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * Provider-backed factory. Each get() builds a new Uploader and calls every provider once.
 * Nothing is cached.
 */
public final class SchedulerFactory implements Factory<Uploader> {
  private final Provider<Context> contextProvider;
  /**
   * Supplies the BackendRegistry, the second Uploader argument.
   */
  private final Provider<BackendRegistry> clockProvider;
  private final Provider<EventStore> eventStoreProvider;
  /**
   * Supplies the WorkScheduler, the fourth Uploader argument.
   */
  private final Provider<WorkScheduler> schedulingConfigProvider;
  private final Provider<Executor> executorProvider;
  /**
   * Supplies the SynchronizationGuard, the sixth Uploader argument.
   */
  private final Provider<SynchronizationGuard> uploaderProvider;
  /**
   * This provider and wallClockProvider share the type Provider<Clock>, so the compiler cannot
   * catch them being swapped. Their order alone decides which clock the Uploader treats as uptime.
   */
  private final Provider<Clock> uptimeClockProvider;
  private final Provider<Clock> wallClockProvider;
  /**
   * Supplies the ClientHealthMetricsStore, the last Uploader argument.
   */
  private final Provider<ClientHealthMetricsStore> uploadConfigProvider;

  public SchedulerFactory(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> clockProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<WorkScheduler> schedulingConfigProvider,
      Provider<Executor> executorProvider,
      Provider<SynchronizationGuard> uploaderProvider,
      Provider<Clock> uptimeClockProvider,
      Provider<Clock> wallClockProvider,
      Provider<ClientHealthMetricsStore> uploadConfigProvider) {
    // The providers are only stored here. None is called until get().
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulingConfigProvider = schedulingConfigProvider;
    this.executorProvider = executorProvider;
    this.uploaderProvider = uploaderProvider;
    this.uptimeClockProvider = uptimeClockProvider;
    this.wallClockProvider = wallClockProvider;
    this.uploadConfigProvider = uploadConfigProvider;
  }

  /**
   * Same as the constructor. Arguments must be given in the same order, especially the two Clock
   * clock providers.
   */
  public static SchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> clockProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<WorkScheduler> schedulingConfigProvider,
      Provider<Executor> executorProvider,
      Provider<SynchronizationGuard> uploaderProvider,
      Provider<Clock> uptimeClockProvider,
      Provider<Clock> wallClockProvider,
      Provider<ClientHealthMetricsStore> uploadConfigProvider) {
    // Passes the arguments through unchanged, so a swap made by the caller carries straight into
    // the Uploader.
    return new SchedulerFactory(
        contextProvider,
        clockProvider,
        eventStoreProvider,
        schedulingConfigProvider,
        executorProvider,
        uploaderProvider,
        uptimeClockProvider,
        wallClockProvider,
        uploadConfigProvider);
  }

  /**
   * Parameter order mirrors the Uploader constructor. The uptime clock must come before the
   * wall clock.
   */
  public static Uploader newScheduler(
      Context context,
      BackendRegistry clock,
      EventStore eventStore,
      WorkScheduler schedulingConfig,
      Executor executor,
      SynchronizationGuard uploader,
      Clock uptimeClock,
      Clock wallClock,
      ClientHealthMetricsStore uploadConfig) {
    // Each argument lands in the constructor slot at the same position. Reordering parameters here
    // without reordering the call would mix up the two Clock values silently.
    return new Uploader(
        context,
        clock,
        eventStore,
        schedulingConfig,
        executor,
        uploader,
        uptimeClock,
        wallClock,
        uploadConfig);
  }

  @Override
  public Uploader get() {
    // Java evaluates arguments left to right, so the providers are called in field order, each
    // exactly once per get(). A provider that throws aborts the build with no Uploader returned.
    return newScheduler(
        contextProvider.get(),
        clockProvider.get(),
        eventStoreProvider.get(),
        schedulingConfigProvider.get(),
        executorProvider.get(),
        uploaderProvider.get(),
        uptimeClockProvider.get(),
        wallClockProvider.get(),
        uploadConfigProvider.get());
  }
}
