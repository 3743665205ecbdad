package com.fenlavel.chat.booper.core.di


/**
 * Both indices call toString(), so DEFAULT and ALTERNATE always return the same string for the
 * same input. Key function returning the string form of its argument: every index returns
 * o.toString(), so FIRST, SECOND and THIRD act the same and differ only as instances.
 */
class ToStringFunction(@JvmField val index: Int) : Function1<Any, String> {
  override operator fun invoke(it: Any): String {
    return when (index) {
      0 -> it.toString()
      1 -> it.toString()
      else -> it.toString()
    }
  }
  companion object {
    @JvmField
    val DEFAULT = ToStringFunction(0)
    @JvmField
    val ALTERNATE = ToStringFunction(1)

    @JvmField
    val FIRST = ToStringFunction(0)

    @JvmField
    val SECOND = ToStringFunction(1)

    @JvmField
    val THIRD = ToStringFunction(2)
  }
}
