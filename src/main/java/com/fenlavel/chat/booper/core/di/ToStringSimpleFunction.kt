/*
 * Returns its argument's toString for either index, so FIRST and SECOND behave alike;
 * OnboardingRouteRegistrar2 passes FIRST as its key function.
 */
package com.fenlavel.chat.booper.core.di

/** Key function returning the string form of its argument. */
class ToStringSimpleFunction(@JvmField val index: Int) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        when (index) {
            0 -> return o.toString()
            else -> return o.toString()
        }
    }

    companion object {
        @JvmField
        val FIRST = ToStringSimpleFunction(0)

        @JvmField
        val SECOND = ToStringSimpleFunction(1)
    }
}
