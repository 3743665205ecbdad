package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import app.media.util.AppHelpers
import com.fenlavel.chat.booper.rageshake.BugReportRoute
import com.fenlavel.chat.booper.settings.PreferencesSettingDetailScreen
import com.fenlavel.chat.booper.settings.SignalBusStressScreen
import com.fenlavel.chat.booper.settings.SubscriptionSettings
import com.fenlavel.chat.booper.settings.UserProfileScreen
import com.fenlavel.chat.booper.settings.renderLabsSettings
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageRoute
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import p7.h_2

/**
 * The definitions SettingsKoinModule registers, one for each settings destination, as
 * ModuleConfigurer's ProviderFactory classes are for the root destinations: each builds the entry
 * installer of its destination with the metadata it was given and the resolving scope. A
 * destination that has no compiling registrar of its own is installed by OnboardingStepRegistrar
 * with its body from SettingsEntryContents.
 */
@Suppress("UNCHECKED_CAST")
object SettingsNavigationDefinitions {
    class AdvancedMessageBubbleColorsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistration(metadata as Map<String, Any>, scope)
    }

    class TopLevelSettingsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsDetailRegistration(metadata as Map<String, Any>, scope)
    }

    class UserProfileDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(UserProfileDestination::class, metadata, scope, SettingsEntryContents.userProfile)
    }

    class PreferencesDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(PreferencesDestination::class, metadata, scope, SettingsEntryContents.preferences)
    }

    class StorageDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(StorageDestination::class, metadata, scope, SettingsEntryContents.storage)
    }

    class PersonalStickersDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsNavigationRegistrar(metadata, scope) as Function1<h_2, Unit>
    }

    class ImagePacksDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(ImagePacksDestination::class, metadata, scope, SettingsEntryContents.imagePacks)
    }

    class AppearanceDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistrar4(metadata, scope) as Function1<h_2, Unit>
    }

    class NewAppearanceDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistrar5(metadata, scope)
    }

    class DevToolsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(DevToolsDestination::class, metadata, scope, SettingsEntryContents.devTools)
    }

    class LabsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(LabsDestination::class, metadata, scope, SettingsEntryContents.labs)
    }

    class SubscriptionsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(SubscriptionsDestination::class, metadata, scope, SettingsEntryContents.subscriptions)
    }

    class AppIconPickerDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsDestinationRegistrar(metadata as Map<String, Any>, scope)
    }

    class PrivacyAndSecurityDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistrar3(metadata as Map<String, Any>, scope)
    }

    class HapticFeedbackTesterDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistrar6(metadata, scope)
    }

    class SignalBusStressDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(SignalBusStressDestination::class, metadata, scope, SettingsEntryContents.signalBusStress)
    }

    class MaterialColorSchemeDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsRouteRegistrar(metadata as Map<String, Any>, scope)
    }

    class AllVerificationEmojisDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(AllVerificationEmojisDestination::class, metadata, scope, SettingsEntryContents.allVerificationEmojis)
    }

    class AllLabelIconsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsNavFactory(metadata as Map<String, Any>, scope)
    }

    class NotificationKeywordsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> = SettingsHomeRegistration(metadata as Map<String, Any>, scope)
    }

    class ChatAccountsDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(ChatAccountsDestination::class, metadata, scope, SettingsEntryContents.chatAccounts)
    }

    class ReportBugDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(ReportBugDestination::class, metadata, scope, SettingsEntryContents.reportBug)
    }

    class StickerMakerDefinition(val metadata: Map<*, *>) : Function2<Scope, ParametersHolder, Function1<h_2, Unit>> {
        override fun invoke(scope: Scope, params: ParametersHolder): Function1<h_2, Unit> =
            OnboardingStepRegistrar(StickerMakerDestination::class, metadata, scope, SettingsEntryContents.stickerMaker)
    }
}

/**
 * The bodies of the settings entries whose screens have no lowered body in the tree: each runs its
 * route's screen over the app's navigation (kind 0 the dev tools route, 1 the signal bus stress
 * test, 2 the notification keywords route, 3 the haptic feedback tester, 5 the labs page, 6 the
 * subscription settings, 7 the user profile page (its subscription row opens the subscription
 * page), 8 the preferences page, 9 the storage page, 10 the bug report page, any other all verification emojis).
 */
class SettingsEntryBody(@JvmField val kind: Int) : Function4<org.koin.core.scope.Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> AppHelpers.DevToolsRoute(composer, 0)
            1 -> runComposable(composer, 0) { SignalBusStressScreen(LocalComposeStateSaver.current::pop) }
            2 -> AppHelpers.NotificationKeywordsRoute(composer, 0)
            3 -> runComposable(composer, 0) { NavigationContentBuilder2.secondary(scope, route as HapticFeedbackTesterDestination) }
            5 -> runComposable(composer, 0) { renderLabsSettings(onBackPressed = LocalComposeStateSaver.current::pop) }
            6 -> runComposable(composer, 0) { SubscriptionSettings(onBackPressed = LocalComposeStateSaver.current::pop) }
            7 -> runComposable(composer, 0) {
                val navigation = LocalComposeStateSaver.current
                UserProfileScreen(koinViewModel(), navigateToSubscription = { navigation.navigate(SubscriptionsDestination) }, onBackPressed = navigation::pop)
            }
            8 -> runComposable(composer, 0) { LocalComposeStateSaver.current.let { PreferencesSettingDetailScreen(onBack = it::pop, onNavigate = { route -> it.navigate(route) }) } }
            9 -> runComposable(composer, 0) { StorageRoute() }
            10 -> runComposable(composer, 0) { BugReportRoute(route as ReportBugDestination, LocalComposeStateSaver.current::pop) }
            else -> runComposable(composer, 0) { NavigationRouteBuilder2.secondary(scope, route as AllVerificationEmojisDestination) }
        }
    }
}
