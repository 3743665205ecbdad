/*
 * Builds or copies an AppHelperResult through its DSL.
 */
package com.google.android.horologist.data

public inline fun _initializeappHelperResult(block: AppHelperResultKt.Dsl.() -> kotlin.Unit): AppHelperResult =
  AppHelperResultKt.Dsl._create(AppHelperResult.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so the code stays as it was unless the block sets it.
 */
public inline fun AppHelperResult.copy(block: AppHelperResultKt.Dsl.() -> kotlin.Unit): AppHelperResult =
  AppHelperResultKt.Dsl._create(this.toBuilder()).apply { block() }._build()
