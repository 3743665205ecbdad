package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.settings.AppIconPickerContent
import com.fenlavel.chat.booper.settings.AppIconPickerViewModel
import com.fenlavel.chat.booper.settings.SettingsRoutes
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import org.koin.compose.viewmodel.koinViewModel

/**
 * AppIconPickerDestination's entry content (SettingsDestinationRegistrar registers it): shows the
 * app icon picker (AppIconPickerContent) with its view model from [scope], back popping the
 * settings stack and the page's Premium route opening the subscription page.
 */
class ScopedComposableWrapperThree(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(destination: Any, composer: Composer, changed: Int) {
        runComposable(composer, 0) {
            val navigation = LocalComposeStateSaver.current
            val navigate: (String) -> Unit = { route -> if (route == SettingsRoutes.Premium) navigation.navigate(SubscriptionsDestination) }
            AppIconPickerContent(koinViewModel<AppIconPickerViewModel>(scope = scope), navigation::pop, navigate, 0).invoke(currentComposer, 0)
        }
    }
}
