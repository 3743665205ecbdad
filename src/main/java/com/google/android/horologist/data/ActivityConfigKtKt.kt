/*
 * Builds an ActivityConfig from scratch or from a copy of an existing one, using the DSL block.
 */
package com.google.android.horologist.data

public inline fun _initializeactivityConfig(block: ActivityConfigKt.Dsl.() -> kotlin.Unit): ActivityConfig =
  ActivityConfigKt.Dsl._create(ActivityConfig.newBuilder()).apply { block() }._build()

/**
 * Works on toBuilder(), so fields the block does not set keep this message's values.
 */
public inline fun ActivityConfig.copy(block: ActivityConfigKt.Dsl.() -> kotlin.Unit): ActivityConfig =
  ActivityConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
