package com.fenlavel.chat.booper.core.di

// Content key of a navigation entry: the route's string form.
class ToStringMapperSettings(val mapperType: Int) : Function1<Any, String> {
    /**
     * Equal string forms collide, and both companion instances return identical keys.
     */
    override fun invoke(any: Any): String = any.toString()

    companion object {
        @JvmField
        val routeKeyMapper = ToStringMapperSettings(0)

        @JvmField
        val routeKeyMapperAlt = ToStringMapperSettings(1)
    }
}
