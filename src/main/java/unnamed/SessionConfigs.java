/*
 * Value holder for five optional session settings: whether sessions are enabled, a sampling rate,
 * a session timeout, and a cache duration with its last update time. It has a serialization
 * constructor that demands all five fields and a plain constructor that does not. equals, hashCode
 * and toString cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
  /**
   * Boxed types let every field be null, and both constructors accept null for each one.
   */
  public final Boolean sessionsEnabled;
  public final Double sessionSamplingRate;
  public final Integer sessionTimeoutSeconds;
  public final Integer cacheDurationSeconds;
  public final Long cacheUpdatedTimeSeconds;
  public static final SessionConfigsCompanion Companion = new SessionConfigsCompanion();

  // Deserialization constructor; all five fields must have been read.
  public SessionConfigs(int seen, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
    // seen carries one bit per field, and 31 (0x1f) is its five low bits. So seen 15 lacks a bit
    // and is reported as a missing field, while bits above the fifth are ignored by the mask.
    if (31 != (seen & 0x1f)) {
      SerializationErrors.throwMissingFieldException(seen, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.sessionsEnabled = sessionsEnabled;
    this.sessionSamplingRate = sessionSamplingRate;
    this.sessionTimeoutSeconds = sessionTimeoutSeconds;
    this.cacheDurationSeconds = cacheDurationSeconds;
    this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
  }

  /**
   * Takes the values as given, with no field required.
   */
  public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
    super();

    this.sessionsEnabled = sessionsEnabled;
    this.sessionSamplingRate = sessionSamplingRate;
    this.sessionTimeoutSeconds = sessionTimeoutSeconds;
    this.cacheDurationSeconds = cacheDurationSeconds;
    this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SessionConfigs))
      return false;
    SessionConfigs that = (SessionConfigs) other;
    // Intrinsics.areEqual treats two nulls as equal and a null and a value as unequal, so two
    // configs with the same unset fields are equal.
    if (!(Intrinsics.areEqual(this.sessionsEnabled, that.sessionsEnabled)))
      return false;
    if (!(Intrinsics.areEqual(this.sessionSamplingRate, that.sessionSamplingRate)))
      return false;
    if (!(Intrinsics.areEqual(this.sessionTimeoutSeconds, that.sessionTimeoutSeconds)))
      return false;
    if (!(Intrinsics.areEqual(this.cacheDurationSeconds, that.cacheDurationSeconds)))
      return false;
    if (!(Intrinsics.areEqual(this.cacheUpdatedTimeSeconds, that.cacheUpdatedTimeSeconds)))
      return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Each null field adds 0, so a config with all five fields null hashes to 0; the 31
    // multiplications follow field order and cover the same fields as equals.
    int result = this.sessionsEnabled == null ? 0 : this.sessionsEnabled.hashCode();
    result = 31 * result + (this.sessionSamplingRate == null ? 0 : this.sessionSamplingRate.hashCode());
    result = 31 * result + (this.sessionTimeoutSeconds == null ? 0 : this.sessionTimeoutSeconds.hashCode());
    result = 31 * result + (this.cacheDurationSeconds == null ? 0 : this.cacheDurationSeconds.hashCode());
    result = 31 * result + (this.cacheUpdatedTimeSeconds == null ? 0 : this.cacheUpdatedTimeSeconds.hashCode());
    return result;
  }

  @java.lang.Override
  public String toString() {
    return (new StringBuilder()).append("SessionConfigs(sessionsEnabled=").append(this.sessionsEnabled).append(", sessionSamplingRate=").append(this.sessionSamplingRate).append(", sessionTimeoutSeconds=").append(this.sessionTimeoutSeconds).append(", cacheDurationSeconds=").append(this.cacheDurationSeconds).append(", cacheUpdatedTimeSeconds=").append(this.cacheUpdatedTimeSeconds).append(')').toString();
  }
}
