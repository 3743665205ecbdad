/*
 * Kotlin DSL over an ActivityLaunched builder, passing each property straight through. The
 * timestamp is a message field with its own presence: hasTimestamp and timestampOrNull tell an
 * unset timestamp apart from a set one.
 */
package com.google.android.horologist.data

/**
 * DSL for working with [ActivityLaunched] messages
 */
public object ActivityLaunchedKt {
  public class Dsl private constructor(
    private val _builder: ActivityLaunched.Builder
  ) {
    public companion object {
      public fun `_create`(builder: ActivityLaunched.Builder): Dsl = Dsl(builder)
    }

    public fun `_build`(): ActivityLaunched = _builder.build()

    public var timestamp: com.google.protobuf.Timestamp
      @JvmName("getTimestamp")
      get() = _builder.getTimestamp()
      @JvmName("setTimestamp")
      set(value) {
        _builder.setTimestamp(value)
      }
    /**
     * After this, hasTimestamp() is false and timestampOrNull is null.
     */
    public fun clearTimestamp() {
      _builder.clearTimestamp()
    }
    public fun hasTimestamp(): kotlin.Boolean {
      return _builder.hasTimestamp()
    }
    /**
     * Uses the top-level OrBuilder extension on the builder, so it gives null instead of a default
     * Timestamp when none is set.
     */
    public val ActivityLaunchedKt.Dsl.timestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timestampOrNull

    /**
     * Has the activity been launched?
     */
    public var activityLaunchedOnce: kotlin.Boolean
      @JvmName("getActivityLaunchedOnce")
      get() = _builder.getActivityLaunchedOnce()
      /**
       * The value goes into the builder at once and is in the message the next time _build runs.
       */
      @JvmName("setActivityLaunchedOnce")
      set(value) {
        _builder.setActivityLaunchedOnce(value)
      }
    /**
     * Has the activity been launched?
     */
    public fun clearActivityLaunchedOnce() {
      _builder.clearActivityLaunchedOnce()
    }
  }
}
