/*
 * Immutable SchedulerConfig value holding a Clock and a map of ConfigValue per Priority; both are
 * required at construction. equals accepts any SchedulerConfig and compares through its getters,
 * so it can match other implementations with the same clock and values. hashCode mixes the same
 * two fields.
 */
package app.scheduling;

import java.util.Map;
import java.util.Objects;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

final class SchedulerConfigValue extends SchedulerConfig {
  private final Clock clock;
  private final Map<Priority, ConfigValue> values;

  SchedulerConfigValue(Clock clock, Map<Priority, ConfigValue> values) {
    // A null clock or map throws NullPointerException here, so the getters never return null.
    Objects.requireNonNull(clock, "Null clock");
    this.clock = clock;
    Objects.requireNonNull(values, "Null values");
    this.values = values;
  }

  @Override
  Clock getClock() {
    return clock;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return this.clock.equals(that.getClock())
           && this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  Map<Priority, ConfigValue> getValues() {
    return values;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash. Field order
    // therefore changes the result, and it must agree with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }

}
