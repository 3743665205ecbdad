/*
 * Top-level builders and readers for SurfacesInfo. surfacesInfo runs a DSL block on a new builder,
 * copy runs it on a builder seeded from an existing message, and the two OrNull properties turn
 * unset message fields into null. The Dsl's own usageInfoOrNull and activityLaunchedOrNull forward
 * to these properties.
 */
package com.google.android.horologist.data

/**
 * DSL builder for a [SurfacesInfo] object.
 * @param block app-defined function to configure the builder's state
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializesurfacesInfo")
public inline fun surfacesInfo(block: com.google.android.horologist.data.SurfacesInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.SurfacesInfo  {
  // A new builder, so tiles and complications start empty and other fields start at their
  // defaults.
  val builder = com.google.android.horologist.data.SurfacesInfo.newBuilder()
  return com.google.android.horologist.data.SurfacesInfoKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * The receiver stays unchanged, and edits apply to the builder made by toBuilder. Tiles added in
 * the block are therefore appended after the ones already present.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
public inline fun com.google.android.horologist.data.SurfacesInfo.copy(block: com.google.android.horologist.data.SurfacesInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.SurfacesInfo =
  com.google.android.horologist.data.SurfacesInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Works on both messages and builders through SurfacesInfoOrBuilder, and is null when
 * hasActivityLaunched is false.
 */
public val com.google.android.horologist.data.SurfacesInfoOrBuilder.activityLaunchedOrNull: com.google.android.horologist.data.ActivityLaunched?
  get() = if (hasActivityLaunched()) getActivityLaunched() else null

/**
 * Gives null rather than the default instance when usageInfo is unset.
 */
public val com.google.android.horologist.data.SurfacesInfoOrBuilder.usageInfoOrNull: com.google.android.horologist.data.UsageInfo?
  get() = if (hasUsageInfo()) getUsageInfo() else null
