package app.scheduling;

import java.util.Map;
import java.util.Objects;

import a4.a_2;
import n3.d_2;

/**
 * Immutable value class. Both fields are checked for null at construction, so the getters never
 * return null.
 */
final class SchedulerConfigValue extends SchedulerConfig {
  private final a_2 clock;
  private final Map<d_2, ConfigValue> values;

  SchedulerConfigValue(a_2 clock, Map<d_2, ConfigValue> values) {
    Objects.requireNonNull(clock, "Null clock");
    this.clock = clock;
    Objects.requireNonNull(values, "Null values");
    this.values = values;
  }

  @Override
  a_2 getClock() {
    return clock;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the SchedulerConfig getters, so another implementation with equal clock and
    // values counts as equal.
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return this.clock.equals(that.getClock())
           && this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  Map<d_2, ConfigValue> getValues() {
    return values;
  }

  /**
   * Combines the same two fields that equals compares, which keeps hashing consistent with
   * equality.
   */
  @Override
  public int hashCode() {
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
