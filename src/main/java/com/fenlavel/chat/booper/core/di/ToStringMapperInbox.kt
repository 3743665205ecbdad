package com.fenlavel.chat.booper.core.di

// Content key of a navigation entry: the route's string form.
class ToStringMapperInbox(val mapperType: Int) : Function1<Any, String> {
    /**
     * Routes whose toString matches get the same key, so toString must tell routes apart.
     */
    override fun invoke(any: Any): String = any.toString()

    companion object {
        @JvmField
        val routeKeyMapper = ToStringMapperInbox(0)

        @JvmField
        val routeKeyMapperAlt = ToStringMapperInbox(1)
    }
}
