/*
 * Kind 0 renders MergeChatsRoute for the EditMeltaVikDestination in a1, passing a3 shifted right
 * by three and masked with 14. Every other kind renders the default merge-chats route with flags
 * 0.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination
import util.SharedUtils

class NavGraphScreenBuilder(
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(a0: Any?, a1: Any?, a2: Any?, a3: Any?): Any {
        when (kind) {
            0 -> runComposable(a2 as Composer, ((a3 as Int) shr 3) and 14) { SharedUtils.MergeChatsRoute(a1 as EditMeltaVikDestination) }
            else -> runComposable(a2 as Composer, 0) { SharedUtils.MergeChatsDefaultRoute() }
        }
        return Unit
    }
}
