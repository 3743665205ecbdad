/*
 * Binds navigateTo of one BeeperAppState to a Function2 that takes a destination plus an options
 * lambda over r_2 and passes both through unchanged.
 */
package com.fenlavel.chat.booper.ui

import androidx.navigation.r_2
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateToPair10(
    receiver: Any?
) : FunctionReferenceImpl(2, receiver, BeeperAppState::class.java, "navigateTo", "navigateTo(Lcom/fenlavel/chat/booper/ui/navigation/BeeperDestination;Lkotlin/jvm/functions/Function1;)V", 0), Function2<Any?, Any?, Any?> {
    operator fun invoke(destination: NavigationDestination, navOptions: Function1<in r_2, Unit>) {
        (this.receiver as BeeperAppState).navigateTo(destination, navOptions)
    }

    /**
     * Generic callers land here; both arguments are cast before delegating, so wrong types fail
     * with ClassCastException, and Unit is returned to satisfy the override.
     */
    override operator fun invoke(destination: Any?, navOptions: Any?): Any {
        this.invoke(destination as NavigationDestination, navOptions as Function1<in r_2, Unit>)
        return Unit
    }
}
