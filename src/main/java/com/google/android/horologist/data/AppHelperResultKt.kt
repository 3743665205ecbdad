/*
 * Kotlin DSL over an AppHelperResult builder, where code and codeValue are two views of the same
 * field, one as an enum and one as a raw number.
 */
package com.google.android.horologist.data

/**
 * DSL for working with [AppHelperResult] messages
 */
public object AppHelperResultKt {
  public class Dsl private constructor(
    private val _builder: AppHelperResult.Builder
  ) {
    public companion object {
      public fun `_create`(builder: AppHelperResult.Builder): Dsl = Dsl(builder)
    }

    public fun `_build`(): AppHelperResult = _builder.build()

    /**
     * The same field as codeValue, read as an AppHelperResultCode constant.
     */
    public var code: AppHelperResultCode
      @JvmName("getCode")
      get() = _builder.getCode()
      @JvmName("setCode")
      set(value) {
        _builder.setCode(value)
      }
    public fun clearCode() {
      _builder.clearCode()
    }

    /**
     * Can hold numbers that have no AppHelperResultCode constant, which the enum view cannot hold.
     */
    public var codeValue: kotlin.Int
      @JvmName("getCodeValue")
      get() = _builder.getCodeValue()
      @JvmName("setCodeValue")
      set(value) {
        _builder.setCodeValue(value)
      }
  }
}
