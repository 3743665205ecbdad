/*
 * Top-level entry points for LaunchRequest messages. launchRequest starts from an empty builder
 * and copy starts from an existing message; both run the caller's block against a Dsl wrapping the
 * builder and then call _build. The OrNull properties read optional message fields as nullable
 * values.
 */
package com.google.android.horologist.data

/**
 * DSL builder for a [LaunchRequest] object.
 * @param block app-defined function to configure the builder's state
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializelaunchRequest")
public inline fun launchRequest(block: com.google.android.horologist.data.LaunchRequestKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.LaunchRequest  {
  // A fresh builder, so any field the block does not touch keeps its proto default.
  val builder = com.google.android.horologist.data.LaunchRequest.newBuilder()
  return com.google.android.horologist.data.LaunchRequestKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * toBuilder seeds a new builder from the receiver, so the receiver is left unchanged and only the
 * fields assigned in the block differ in the result.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
public inline fun com.google.android.horologist.data.LaunchRequest.copy(block: com.google.android.horologist.data.LaunchRequestKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.LaunchRequest =
  com.google.android.horologist.data.LaunchRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * getOwnApp returns a default instance when the field is unset; this returns null instead, and the
 * two properties below follow the same rule.
 */
public val com.google.android.horologist.data.LaunchRequestOrBuilder.ownAppOrNull: com.google.android.horologist.data.OwnAppConfig?
  get() = if (hasOwnApp()) getOwnApp() else null

public val com.google.android.horologist.data.LaunchRequestOrBuilder.companionOrNull: com.google.android.horologist.data.CompanionConfig?
  get() = if (hasCompanion()) getCompanion() else null

public val com.google.android.horologist.data.LaunchRequestOrBuilder.activityOrNull: com.google.android.horologist.data.ActivityConfig?
  get() = if (hasActivity()) getActivity() else null
