/*
 * Kotlin DSL over a CompanionConfig builder, whose one property, sourceNode, reads and writes the
 * builder directly until _build makes the message.
 */
package com.google.android.horologist.data

/**
 * DSL for working with [CompanionConfig] messages
 */
public object CompanionConfigKt {
  public class Dsl private constructor(
    private val _builder: CompanionConfig.Builder
  ) {
    public companion object {
      public fun `_create`(builder: CompanionConfig.Builder): Dsl = Dsl(builder)
    }

    public fun `_build`(): CompanionConfig = _builder.build()

    public var sourceNode: kotlin.String
      @JvmName("getSourceNode")
      get() = _builder.getSourceNode()
      @JvmName("setSourceNode")
      set(value) {
        _builder.setSourceNode(value)
      }
    /**
     * Resets sourceNode to its default value.
     */
    public fun clearSourceNode() {
      _builder.clearSourceNode()
    }
  }
}
