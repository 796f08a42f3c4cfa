package app.scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import q3.e_2;
import q9.a_2;
import s3.b_2;
import y3.c_2;
import y3.d_2;

/**
 * Provider-backed factory. Each get() builds a new TaskScheduler and calls every provider once.
 * Nothing is cached.
 */
public final class SchedulerFactory implements b_2<TaskScheduler> {
  private final a_2<Context> contextProvider;
  private final a_2<e_2> clockProvider;
  private final a_2<d_2> eventStoreProvider;
  private final a_2<SchedulingConfig> schedulingConfigProvider;
  private final a_2<Executor> executorProvider;
  private final a_2<z3.b_2> uploaderProvider;
  /**
   * The uptime and wall clocks have the same type. Swapping them still compiles but passes each
   * clock where the other is expected.
   */
  private final a_2<a4.a_2> uptimeClockProvider;
  private final a_2<a4.a_2> wallClockProvider;
  private final a_2<c_2> uploadConfigProvider;

  public SchedulerFactory(
      a_2<Context> contextProvider,
      a_2<e_2> clockProvider,
      a_2<d_2> eventStoreProvider,
      a_2<SchedulingConfig> schedulingConfigProvider,
      a_2<Executor> executorProvider,
      a_2<z3.b_2> uploaderProvider,
      a_2<a4.a_2> uptimeClockProvider,
      a_2<a4.a_2> wallClockProvider,
      a_2<c_2> uploadConfigProvider) {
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
   * Same as the constructor. Arguments must be given in the same order, especially the two a4.a_2
   * clock providers.
   */
  public static SchedulerFactory create(
      a_2<Context> contextProvider,
      a_2<e_2> clockProvider,
      a_2<d_2> eventStoreProvider,
      a_2<SchedulingConfig> schedulingConfigProvider,
      a_2<Executor> executorProvider,
      a_2<z3.b_2> uploaderProvider,
      a_2<a4.a_2> uptimeClockProvider,
      a_2<a4.a_2> wallClockProvider,
      a_2<c_2> uploadConfigProvider) {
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
   * Parameter order mirrors the TaskScheduler constructor. The uptime clock must come before the
   * wall clock.
   */
  public static TaskScheduler newScheduler(
      Context context,
      e_2 clock,
      d_2 eventStore,
      SchedulingConfig schedulingConfig,
      Executor executor,
      z3.b_2 uploader,
      a4.a_2 uptimeClock,
      a4.a_2 wallClock,
      c_2 uploadConfig) {
    return new TaskScheduler(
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

  /**
   * Provider values are fetched in declaration order on every call, so any provider side effects
   * happen each time.
   */
  @Override
  public TaskScheduler get() {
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
