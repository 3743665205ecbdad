package com.fenlavel.chat.booper.core.di

/** Key function returning the string form of its argument. */
class ToStringFunction(@JvmField val index: Int) : Function1<Any, Any> {
    /**
     * Every index returns o.toString(), so FIRST, SECOND and THIRD act the same and differ only as
     * instances.
     */
    override fun invoke(o: Any): Any {
        when (index) {
            0 -> return o.toString()
            1 -> return o.toString()
            else -> return o.toString()
        }
    }

    companion object {
        @JvmField
        val FIRST = ToStringFunction(0)

        @JvmField
        val SECOND = ToStringFunction(1)

        @JvmField
        val THIRD = ToStringFunction(2)
    }
}
