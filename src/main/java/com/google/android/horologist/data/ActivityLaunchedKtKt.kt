/*
 * Builds, copies and reads ActivityLaunched messages through its DSL.
 */
package com.google.android.horologist.data

public inline fun _initializeactivityLaunched(block: ActivityLaunchedKt.Dsl.() -> kotlin.Unit): ActivityLaunched =
  ActivityLaunchedKt.Dsl._create(ActivityLaunched.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block leaves alone keep their current values.
 */
public inline fun ActivityLaunched.copy(block: ActivityLaunchedKt.Dsl.() -> kotlin.Unit): ActivityLaunched =
  ActivityLaunchedKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks presence first, so an unset timestamp gives null rather than an empty Timestamp.
 */
public val ActivityLaunchedOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTimestamp()) getTimestamp() else null
