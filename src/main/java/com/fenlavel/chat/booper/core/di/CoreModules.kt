/*
 * Builds one ModuleDefinition the first time CoreModules is accessed, and declares eight factory
 * classes that each turn a captured map and a Scope2 into a registrar object. The module is made
 * by invoking r2_2(11) on an empty ModuleDefinition(0). All eight factories share one shape: they
 * take the map when constructed and take the scope as the first argument of invoke.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.animation.core.r2_2
import kotlin.jvm.functions.Function2
import modules.ModuleDefinition
import scope.Scope2

object CoreModules {

    @JvmField
    val module: ModuleDefinition = run {
        val declaration = r2_2(11)
        val newModule = ModuleDefinition(0)
        // The declaration receives the freshly created module. The field stores that same
        // instance, not the declaration's result.
        declaration.invoke(newModule)
        newModule
    }

    class MapSingletonFactory1(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        /**
         * Each invoke builds a new instance and ignores its second argument. A first argument that
         * is null or not a Scope2 makes the cast throw.
         */
        override fun invoke(a0: Any?, a1: Any?): Any = InboxScreenRegistration(map, a0 as Scope2)
    }

    class MapSingletonFactory2(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            InboxNavigationRegistrar(map, a0 as Scope2)
    }

    class MapSingletonFactory3(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            ConversationNavigationRegistrar(map, a0 as Scope2)
    }

    class MapSingletonFactory4(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            FeedNavigationRegistrar(map, a0 as Scope2)
    }

    class MapSingletonFactory5(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            InboxDestinationRegistrar(map, a0 as Scope2)
    }

    class MapSingletonFactory6(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            InboxRouteRegistrar(map, a0 as Scope2)
    }

    class MapSingletonFactory7(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            InboxRouteRegistrar2(map, a0 as Scope2)
    }

    class MapSingletonFactory8(val map: Map<String, Any>) : Function2<Any?, Any?, Any> {
        override fun invoke(a0: Any?, a1: Any?): Any =
            Inbox4RouteRegistrar(map, a0 as Scope2)
    }
}
