package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.settings.TopLevelSettingsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import org.koin.compose.viewmodel.koinViewModel

/**
 * Index 0 throws (its ConversationRoute is in NavigationBuilderLambdaUnbuilt.kt, out of the build until the
 * route's screen compiles), and any other index handles TopLevelSettingsDestination. Both
 * branches cast p1 to cs.a_2, so any other scope type throws ClassCastException.
 */
class NavigationBuilderLambda(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as cs.a_2
        when (index) {
            0 -> throw IllegalStateException("NavigationBuilderLambda: the conversation route is out of the build (NavigationBuilderLambdaUnbuilt.kt)")
            else -> {
                // These casts only check the types. This branch ignores the destination and the
                // change bits and always passes 0.
                p2 as TopLevelSettingsDestination
                val composer = p3 as Composer
                p4 as Int
                runComposable(composer, 0) { LocalComposeStateSaver.current.let { TopLevelSettingsScreen(koinViewModel(), navigate = it::navigate, onBackPressed = it::pop) } }
            }
        }
    }
}
