/*
 * Supplies the composable content for the conversation search and label icons destinations, chosen
 * by the constructor index, after casting the four untyped arguments.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.settings.LabelIconsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver

/**
 * Index 0 renders ConversationSearchRoute, and any other index handles AllLabelIconsDestination.
 * p1 must be a org.koin.core.scope.Scope, otherwise the cast throws ClassCastException.
 */
class SearchNavigationBuilderLambda(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as org.koin.core.scope.Scope
        when (index) {
            0 -> {
                val route = p2 as ConversationSearchDestination
                val composer = p3 as Composer
                val changed = p4 as Int
                // Changed 16 becomes (16 shr 3) and 0xe, which is 2, so the route's bits land in
                // ConversationSearchRoute's first slot and bit 0 is masked away.
                runComposable(composer, (changed shr 3) and 0xe) { ConversationSearchRoute(route) }
            }
            else -> {
                p2 as AllLabelIconsDestination
                val composer = p3 as Composer
                p4 as Int
                // Back navigation is a bound reference to pop on the
                // LocalComposeStateSaver.current value read during this composition. 0 is passed
                // as the change bits.
                runComposable(composer, 0) { LabelIconsScreen(LocalComposeStateSaver.current::pop) }
            }
        }
    }
}
