package com.fenlavel.chat.booper.core.di

import com.fenlavel.typing.IncomingTypingNotification
import com.fenlavel.chat.booper.connect.ui.TelegramManageBridgeViewModel
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.emoji.BeeperEmojiManager
import emojicatalog.EmojiCatalog
import app.emoji.AnimalsAndNatureCategory
import app.emoji.TravelAndPlacesCategory
import app.crash.CrashLoggingEnvironment
import app.storage.KeyValueStore
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.AnonymizeImpl
import com.fenlavel.analytics.Resettable
import com.fenlavel.billing.PlaySubscriptionManager
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.conversation.SendMessageProcessor
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.core.work.WorkStatusLogger
import com.fenlavel.icon.AppIconManager
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationChannelSetup
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shortcuts.Shortcutter
import com.fenlavel.crashlogging.BeeperCrashLoggingDataProvider
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.BubbleNavigator
import com.fenlavel.chat.booper.verification.BridgeVerificationNotifier
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.chat.booper.analytics.ErrorReporting
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import com.fenlavel.network.NetworkStateListener
import com.fenlavel.perf.PowerConnectionReceiver
import com.fenlavel.perf.PerfTracker
import com.fenlavel.perf.database.BeeperPerfDatabase
import com.fenlavel.perf.database.loadBeeperPerfDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** A definition of this package that builds several types, as the definition of one of them. */
@Suppress("UNCHECKED_CAST")
internal fun <T> definitionOf(build: (Scope, ParametersHolder) -> Any?): Definition<T> =
    { parameters -> build(this, parameters) as T }

/** The same, for a definition class of this package written against the JVM's Function2. */
@Suppress("UNCHECKED_CAST")
@JvmName("definitionOfJvmFunction")
internal fun <T> definitionOf(build: kotlin.jvm.functions.Function2<Scope, ParametersHolder, *>): Definition<T> =
    { parameters -> build.invoke(this, parameters) as T }

/**
 * What the app's start resolves (BooperApplication, MainActivity, BubbleActivity): the
 * definitions of this package that no module registers, and the singletons that none defines.
 */
val startDefinitionsModule = module {
    single<NetworkStateListener>(definition = definitionOf(PushAndContactsDefinitionDispatcher(2)))
    single<BooperContactRepository>(definition = definitionOf(PushAndContactsDefinitionDispatcher(6)))
    single<RoomCache>(definition = definitionOf(ServiceDefinitions3(5)))
    single<BeeperNavigation>(definition = definitionOf(ServiceDefinitions3(6)))
    single<DateChangedBroadcastReceiver>(definition = definitionOf(ServiceDefinitions3(9)))
    // The emoji manager (settings and push read it) and the picker's categories that it reads.
    single<BeeperEmojiManager>(definition = definitionOf(ServiceDefinitions3(0)))
    single { EmojiCatalog(listOf(AnimalsAndNatureCategory(), TravelAndPlacesCategory())) }
    single<LagSyncItemManager>(definition = definitionOf(ServiceDefinitionFactory2(2)))
    single<NotificationChannelSetup>(definition = definitionOf(ServiceDefinitionFactory2(10)))
    single<WorkStatusLogger>(definition = definitionOf(KoinDefinitionFactory2(5)))
    single<ApiServerClient>(definition = definitionOf(ApiServerFactory()))
    single<AppIconManager>(definition = definitionOf(AppIconManagerFactory()))
    single<PlaySubscriptionManager>(definition = definitionOf(BillingServiceFactory()))
    single<PowerConnectionReceiver>(definition = PowerConnectionReceiverDefinition())
    single(definition = crashRecoveryDefinition)
    single(definition = chatPreviewForceRefreshProcessorDefinition)
    single { WhoAmIProvider(get(), get(), get()) }
    single { ErrorReporting() }
    single { BridgeVerificationNotifier(androidContext(), get()) }
    single { SendMessageProcessor() }
    // The expiry processor (its module), the messages DAO it reads and the breadcrumbs RoomCache ranks.
    includes(messageExpiryProcessorPlatformModule())
    single<MessageDao>(definition = definitionOf(PushAndContactsDefinitionDispatcher(5)))
    single { get<BeeperRoomDatabase>().breadcrumbStore() }
    single { BooperNotifier(androidContext(), get(), get(), get(), get(), get()) }
    single { BubbleNavigator() }
    // What UserManager and the send services take from the container: the analytics client,
    // the anonymizing key (reset on sign-out), crash-logging data, the shortcut store, and the
    // review prompt repository's own module.
    single<Analytics>(definition = definitionOf(AppDefinitionDispatcher(2)))
    single<Resettable> { AnonymizeImpl(androidContext(), get()) }
    single<CrashLoggingEnvironment> { BeeperCrashLoggingDataProvider(get()) }
    single<KeyValueStore> { Shortcutter(androidContext(), get(), get()) }
    includes(reviewPromptRepositoryPlatformModule())
    // The chat list's label editor (its factory module) and its typing notifications, over the
    // Sender table's DAO.
    includes(inboxFilterViewModelPlatformModule())
    single { IncomingTypingNotification(get()) }
    single { get<BeeperRoomDatabase>().senderDao() }
    single { get<BeeperRoomDatabase>().memberDao() }
    single { get<BeeperRoomDatabase>().messageSearchDao() }
    // The perf database and its tracker, to which the power connection receiver hands its events.
    single { loadBeeperPerfDatabase(androidContext(), CoroutineScope(Dispatchers.IO)) }
    single { get<BeeperPerfDatabase>().dao() }
    single<PerfTracker>(definition = PerfTrackerDefinition())
    viewModel { ConnectViewModel() }
    viewModel { (bridge: ConnectSheetState.ManagingBridge.Telegram) -> TelegramManageBridgeViewModel(bridge) }
    // The get-started route's view model (the application, configuration, data store, user manager, analytics).
    viewModel { GetStartedScreenViewModel(get(), get(), get(), get(), get()) }
    // The flow of "databaseOpen" tells whether navigation may handle the launch intent at once.
    viewModel {
        SharedViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(named("databaseOpen")), get(), get(), get(),
        )
    }
}
