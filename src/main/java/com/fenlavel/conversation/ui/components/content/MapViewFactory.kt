package com.fenlavel.conversation.ui.components.content

/**
 * kind 0 ignores the String and returns the provider's Boolean. Other kinds (a map view built from
 * the Context, a copy of maps-compose's factory) stand in MapViewFactoryLibrary.kt, out of the build.
 */
class MapViewFactory(
    val kind: Int,
    val mapOptionsProvider: Function0<*>,
) : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        when (kind) {
            0 -> {
                from as String
                return mapOptionsProvider.invoke() as Boolean
            }
        }
        throw IllegalArgumentException("MapViewFactory kind $kind")
    }
}
