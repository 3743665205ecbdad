/*
 * Builds an OwnAppConfig through its DSL, either from a new builder or from a copy of an existing
 * message. Each function runs the caller's block and then calls _build.
 */
package com.google.android.horologist.data

/**
 * DSL builder for an [OwnAppConfig] object.
 * @param block app-defined function to configure the builder's state
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeownAppConfig")
public inline fun ownAppConfig(block: com.google.android.horologist.data.OwnAppConfigKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.OwnAppConfig  {
  // A new builder starts with every field at its default, and the Dsl has no setters to change
  // them.
  val builder = com.google.android.horologist.data.OwnAppConfig.newBuilder()
  return com.google.android.horologist.data.OwnAppConfigKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * The Dsl exposes no setters, so copy returns a message with the same field values as the
 * receiver.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@kotlin.jvm.JvmSynthetic
public inline fun com.google.android.horologist.data.OwnAppConfig.copy(block: com.google.android.horologist.data.OwnAppConfigKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.OwnAppConfig =
  com.google.android.horologist.data.OwnAppConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
