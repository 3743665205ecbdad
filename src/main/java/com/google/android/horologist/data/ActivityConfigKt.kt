/*
 * Kotlin DSL over an ActivityConfig builder, where each property reads and writes the builder
 * directly and _build returns the finished message.
 */
package com.google.android.horologist.data

/**
 * DSL for working with [ActivityConfig] messages
 */
public object ActivityConfigKt {
  public class Dsl private constructor(
    private val _builder: ActivityConfig.Builder
  ) {
    public companion object {
      public fun `_create`(builder: ActivityConfig.Builder): Dsl = Dsl(builder)
    }

    /**
     * Every property change goes into _builder, so this returns a message with all of them
     * applied.
     */
    public fun `_build`(): ActivityConfig = _builder.build()

    public var classFullName: kotlin.String
      @JvmName("getClassFullName")
      get() = _builder.getClassFullName()
      @JvmName("setClassFullName")
      set(value) {
        _builder.setClassFullName(value)
      }
    /**
     * Resets the field to its default value.
     */
    public fun clearClassFullName() {
      _builder.clearClassFullName()
    }
  }
}
