package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.android.messageformat.MessageFormatLambda
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/** The bodies of the settings entries that settingsDestinationsModule registers. */
object SettingsEntryContents {
    @JvmField
    val topLevelSettings: ComposableLambda = composableLambdaInstance(1299726852, false, NavigationBuilderLambda(1))

    @JvmField
    val appearance: ComposableLambda = composableLambdaInstance(1792662423, false, NavigationBuilder(2))

    @JvmField
    val advancedMessageBubbleColors: ComposableLambda = composableLambdaInstance(57140327, false, NavigationRouteBuilder(1))

    @JvmField
    val privacyAndSecurity: ComposableLambda = composableLambdaInstance(612531160, false, MessageFormatLambda(2))
}

/**
 * The settings destinations' navigation entries, registered as the onboarding steps' are (a
 * singleton entry installer qualified by its destination class): the settings list, the appearance
 * page and its message bubble colours page, the privacy and security page, with the view models the
 * settings list takes. The other settings destinations (SettingsKoinModule's chain) wait for their
 * entry contents to compile.
 */
val settingsDestinationsModule: Module = module {
    single<Function1<*, *>>(TypeQualifier(TopLevelSettingsDestination::class)) { SettingsDetailRegistration(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(AppearanceDestination::class)) { SettingsRouteRegistrar4(emptyMap<Any, Any>(), this) }
    single<Function1<*, *>>(TypeQualifier(AdvancedMessageBubbleColorsDestination::class)) { SettingsRouteRegistration(emptyMap(), this) }
    single<Function1<*, *>>(TypeQualifier(PrivacyAndSecurityDestination::class)) { SettingsRouteRegistrar3(emptyMap(), this) }
    viewModel<ManageSubscriptionsViewModel>(definition = manageSubscriptionsViewModelDefinition)
    includes(userProfilePlatformModule)
}
