/*
 * Builds, copies and reads ComplicationInfo messages through its DSL.
 */
package com.google.android.horologist.data

public inline fun _initializecomplicationInfo(block: ComplicationInfoKt.Dsl.() -> kotlin.Unit): ComplicationInfo =
  ComplicationInfoKt.Dsl._create(ComplicationInfo.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block does not set keep this message's values.
 */
public inline fun ComplicationInfo.copy(block: ComplicationInfoKt.Dsl.() -> kotlin.Unit): ComplicationInfo =
  ComplicationInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks hasTimestamp() first, so an unset timestamp gives null rather than an empty Timestamp.
 */
public val ComplicationInfoOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTimestamp()) getTimestamp() else null
