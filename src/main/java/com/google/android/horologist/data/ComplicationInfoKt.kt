/*
 * Kotlin DSL over a ComplicationInfo builder, with a timestamp, name, type and instanceId, each
 * passed straight through to the builder. The timestamp is the one field with presence, reported
 * by hasTimestamp and timestampOrNull.
 */
package com.google.android.horologist.data

/**
 * DSL for working with [ComplicationInfo] messages
 */
public object ComplicationInfoKt {
  public class Dsl private constructor(
    private val _builder: ComplicationInfo.Builder
  ) {
    public companion object {
      public fun `_create`(builder: ComplicationInfo.Builder): Dsl = Dsl(builder)
    }

    public fun `_build`(): ComplicationInfo = _builder.build()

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
     * Calls the top-level OrBuilder extension on the builder, which gives null when no timestamp
     * is set.
     */
    public val ComplicationInfoKt.Dsl.timestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timestampOrNull

    /**
     * Name of the complication
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * Name of the complication
     */
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * A plain string with no presence check, so an unset type reads as the default value.
     */
    public var type: kotlin.String
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    public fun clearType() {
      _builder.clearType()
    }

    /**
     * Identifier for this complication instance
     */
    public var instanceId: kotlin.Int
      @JvmName("getInstanceId")
      get() = _builder.getInstanceId()
      @JvmName("setInstanceId")
      set(value) {
        // Written straight into the builder and included in the next _build.
        _builder.setInstanceId(value)
      }
    /**
     * Identifier for this complication instance
     */
    public fun clearInstanceId() {
      _builder.clearInstanceId()
    }
  }
}
