/*
 * Builds or copies a CompanionConfig through its DSL block.
 */
package com.google.android.horologist.data

public inline fun _initializecompanionConfig(block: CompanionConfigKt.Dsl.() -> kotlin.Unit): CompanionConfig =
  CompanionConfigKt.Dsl._create(CompanionConfig.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so sourceNode keeps its value unless the block changes it.
 */
public inline fun CompanionConfig.copy(block: CompanionConfigKt.Dsl.() -> kotlin.Unit): CompanionConfig =
  CompanionConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
