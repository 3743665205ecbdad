/*
 * Wraps navigateTo of one BeeperAppState as a single-argument Function1 taking only the target
 * destination.
 */
package com.fenlavel.chat.booper.ui

import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import kotlin.jvm.internal.AdaptedFunctionReference

class NavigateToSingle9(
    receiver: Any?
) : AdaptedFunctionReference(1, receiver, BeeperAppState::class.java, "navigateTo", "navigateTo(Lcom/fenlavel/chat/booper/ui/navigation/BeeperDestination;Lkotlin/jvm/functions/Function1;)V", 0), Function1<Any?, Any?> {
    // Adapted reference: the navigation options argument is supplied here rather than by the caller.
    operator fun invoke(destination: NavigationDestination) {
        (this.receiver as BeeperAppState).navigateTo(destination)
    }

    /**
     * Casts the incoming value before delegating, so an argument of the wrong type fails with
     * ClassCastException, then returns Unit as the override requires.
     */
    override operator fun invoke(destination: Any?): Any {
        this.invoke(destination as NavigationDestination)
        return Unit
    }
}
