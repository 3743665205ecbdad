package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.android.messageformat.MessageFormatLambda
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.chat.booper.util.DevToolsBackfillStressTestLauncher
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The bodies of the settings entries that settingsDestinationsModule registers. */
object SettingsEntryContents {
    @JvmField
    val topLevelSettings: ComposableLambda = composableLambdaInstance(1299726852, false, NavigationBuilderLambda(1))

    @JvmField
    val userProfile: ComposableLambda = composableLambdaInstance(-1611547035, false, SettingsEntryBody(7))

    @JvmField
    val preferences: ComposableLambda = composableLambdaInstance(-707382313, false, SettingsEntryBody(8))

    @JvmField
    val storage: ComposableLambda = composableLambdaInstance(-1148529387, false, SettingsEntryBody(9))

    @JvmField
    val imagePacks: ComposableLambda = composableLambdaInstance(-1263416539, false, NavigationDestinationFactory(2))

    @JvmField
    val appearance: ComposableLambda = composableLambdaInstance(1792662423, false, NavigationBuilder(2))

    @JvmField
    val advancedMessageBubbleColors: ComposableLambda = composableLambdaInstance(57140327, false, NavigationRouteBuilder(1))

    @JvmField
    val privacyAndSecurity: ComposableLambda = composableLambdaInstance(612531160, false, MessageFormatLambda(2))

    @JvmField
    val newAppearance: ComposableLambda = composableLambdaInstance(1719146565, false, RouteNavGraphBuilder(2))

    @JvmField
    val devTools: ComposableLambda = composableLambdaInstance(1195881779, false, SettingsEntryBody(0))

    @JvmField
    val labs: ComposableLambda = composableLambdaInstance(77932030, false, SettingsEntryBody(5))

    @JvmField
    val subscriptions: ComposableLambda = composableLambdaInstance(-1400306578, false, SettingsEntryBody(6))

    @JvmField
    val hapticFeedbackTester: ComposableLambda = composableLambdaInstance(-923751154, false, SettingsEntryBody(3))

    @JvmField
    val signalBusStress: ComposableLambda = composableLambdaInstance(1971624200, false, SettingsEntryBody(1))

    @JvmField
    val materialColorScheme: ComposableLambda = composableLambdaInstance(1516136820, false, NavigationRouteBuilder(2))

    @JvmField
    val notificationKeywords: ComposableLambda = composableLambdaInstance(237719565, false, SettingsEntryBody(2))

    @JvmField
    val allVerificationEmojis: ComposableLambda = composableLambdaInstance(-507949106, false, SettingsEntryBody(4))

    @JvmField
    val allLabelIcons: ComposableLambda = composableLambdaInstance(93523013, false, SearchNavigationBuilderLambda(1))

    @JvmField
    val chatAccounts: ComposableLambda = composableLambdaInstance(-1858452666, false, NavigationDestinationContent(1))

    @JvmField
    val stickerMaker: ComposableLambda = composableLambdaInstance(1694688190, false, NavGraphRouteComposer(1))

    @JvmField
    val reportBug: ComposableLambda = composableLambdaInstance(2040161391, false, SettingsEntryBody(10))
}

/**
 * The settings destinations' navigation entries, registered by SettingsKoinModule (a singleton
 * entry installer qualified by its destination class, as the onboarding steps' are), with the view
 * models the settings list, the storage page and the app icon picker take and the backfill stress test the dev tools page shows. The
 * destinations whose screens don't compile yet wait in SettingsKoinModuleUnbuilt.kt.
 */
val settingsDestinationsModule: Module = module {
    SettingsKoinModule().invoke(this)
    single<DevToolsBackfillStressTestLauncher>(definition = definitionOf(DevToolsBackfillLauncherFactory()))
    viewModel<ManageSubscriptionsViewModel>(definition = manageSubscriptionsViewModelDefinition)
    includes(userProfilePlatformModule, storageScreenPlatformModule(), appIconPickerPlatformModule())
}
