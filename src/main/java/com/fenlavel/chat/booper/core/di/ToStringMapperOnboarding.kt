package com.fenlavel.chat.booper.core.di

// Content key of a navigation entry: the route's string form.
class ToStringMapperOnboarding(val mapperType: Int) : Function1<Any, String> {
    /**
     * Equal string forms give equal keys, and mapperType does not change the result.
     */
    override fun invoke(any: Any): String = any.toString()

    companion object {
        @JvmField
        val routeKeyMapper = ToStringMapperOnboarding(0)

        @JvmField
        val routeKeyMapperAlt = ToStringMapperOnboarding(1)
    }
}
