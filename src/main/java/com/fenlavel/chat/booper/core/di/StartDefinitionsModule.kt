package com.fenlavel.chat.booper.core.di

import com.fenlavel.typing.IncomingTypingNotification
import androidx.lifecycle.Lifecycle
import app.chat.store.ReadReceiptDao
import app.chatpreview.ChatPreviewDao
import app.database.dao.PushPayloadDao
import app.inbox.InboxImageStateCache
import app.inbox.db.InboxActionDao
import app.useragent.UserAgent
import com.fenlavel.billing.BillingDependencies
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.attachments.AttachmentDecryptionKeysReDownloader
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.core.work.SendPollResponseWorker
import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.push.FcmTokenFetcher
import com.fenlavel.chat.booper.push.NotificationBuilder
import com.fenlavel.chat.booper.push.PushHandler
import com.fenlavel.chat.booper.push.ScheduledSendPushApi
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveImpl
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveLauncher
import com.fenlavel.chat.booper.core.work.ReminderWorkImpl
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.conversation.usecase.FetchMatrixProfileForSenderUseCase
import com.fenlavel.conversation.ui.components.details.viewmodel.RoomInfoViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.core.changes.impl.PollResponseSendChanges
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.lag.LagDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomStateDao
import com.fenlavel.database.persistent.messages.PollResponseDao
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.inbox4.viewmodel.EditLabelMembersViewModel
import com.fenlavel.inbox4.viewmodel.EditLabelViewModel
import com.fenlavel.stickers.AccountImagePacksViewModel
import com.fenlavel.stickers.StickerMakerViewModel
import com.fenlavel.ai.proxy.AiProxy
import com.fenlavel.updates.NightliesUpdateManager
import contactlookup.ContactDao
import unnamed.ProcessScheduledMessageWorkImpl
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.bind
import com.fenlavel.chat.booper.conversation.ReceiptSender
import com.fenlavel.core.changes.impl.FullyReadMarkerSendChanges
import com.fenlavel.core.changes.impl.PollEndSendChanges
import com.fenlavel.formatting.MessagePreviewFormatter
import com.fenlavel.util.GroupDmFixProcessor
import com.fenlavel.util.GroupRecalculationProcessor
import com.fenlavel.database.persistent.messages.MessageExpiryDao
import com.fenlavel.database.persistent.messages.MessageExpiryDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl
import com.fenlavel.chat.booper.emoji.MatrixRecentEmojiProvider
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestionProvider
import com.fenlavel.conversation.ui.components.messagecomposer.commands.EmojiSuggestionProvider
import com.fenlavel.media.klipy.KlipyGifProvider
import com.fenlavel.chat.booper.core.GravitySensorListener
import com.fenlavel.conversation.ui.components.content.util.TextContentDependencies
import com.fenlavel.perf.PerformanceTracker
import com.fenlavel.chat.booper.verification.VerifyAnotherDevice
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.chat.booper.connect.usecase.ChatAccountList
import com.fenlavel.billing.LapsedSubscriptionBanner
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import notification.permission.NotificationPermissionViewModel
import org.koin.android.ext.koin.androidApplication
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import app.chatpreview.ChatPreviewQueries
import app.database.dao.SyncItemDao
import app.lambdas.MessageRequestsDao
import app.lambdas.SuspendWork
import coil3.ImageLoader
import android.content.Context
import com.fenlavel.media.ImageLoaderBuilder
import com.fenlavel.media.image.ApngDecoder
import com.fenlavel.media.image.LottieDecoder
import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.NetworkConnector
import com.fenlavel.chat.booper.conversation.SenderRepository
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.chat.booper.core.work.CheckMissedAlarmsWorkImpl
import com.fenlavel.chat.booper.core.work.NotificationBatchWorker
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import com.fenlavel.chat.booper.core.work.NotificationWorker
import com.fenlavel.chat.booper.core.work.ReminderWork
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.core.work.SendReadReceiptWorker
import com.fenlavel.chat.booper.bridges.api.StartNewChatManager
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetStateHolder
import com.fenlavel.chat.booper.onboarding.login.MigratingScreenViewModel
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.settings.NotificationKeywordsViewModel
import com.fenlavel.compose.ReminderContextMenuViewModel
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.WallpaperBitmapProvider
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.core.changes.impl.ReactionSendChanges
import com.fenlavel.core.changes.impl.ReadReceiptSendChanges
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.inbox.BridgeSpacesRepository
import com.fenlavel.inbox.MergeChatSuggestionRepository
import com.fenlavel.inbox4.usecase.GetBridgeAndSpaceItemsUseCase
import com.fenlavel.media.IncomingShareStateHolder
import com.fenlavel.messages.FullyReadMarkerRepository
import com.fenlavel.perf.PerfTracker2
import com.fenlavel.perf.database.PerfDao
import com.fenlavel.stickers.ImagePackImportViewModel
import com.fenlavel.util.NetworkInfoMigrationProcessor
import com.fenlavel.util.OutgoingAttachmentCopier
import androidx.compose.foundation.lazy.grid.r0_2
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import settings.AppSettingsDao
import com.fenlavel.inbox4.viewmodel.EditLabelStateHolderRepository
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.messages.MessageRepository
import com.fenlavel.messages.ReadReceiptsRepository
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.bridge.ChatAccountsRepo
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.connect.ui.TelegramManageBridgeViewModel
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.emoji.BeeperEmojiManager
import emojicatalog.EmojiCatalog
import app.emoji.ActivitiesCategory
import app.emoji.AnimalsAndNatureCategory
import app.emoji.FoodAndDrinkCategory
import app.emoji.ObjectsCategory
import app.emoji.PeopleAndBodyCategory
import app.emoji.SmileysAndEmotionCategory
import app.emoji.TravelAndPlacesCategory
import app.crash.CrashLogger
import app.crash.CrashLoggingEnvironment
import app.crash.SentryCrashLogger
import app.storage.KeyValueStore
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
import com.fenlavel.chat.booper.sdk.BeeperPushNotificationService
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
    single { EmojiCatalog(listOf(SmileysAndEmotionCategory(), PeopleAndBodyCategory(), AnimalsAndNatureCategory(), FoodAndDrinkCategory(), TravelAndPlacesCategory(), ActivitiesCategory(), ObjectsCategory())) }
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
    // What UserManager and the send services take from the container (the analytics client is
    // startModule's): the anonymizing key (reset on sign-out), crash-logging data, the shortcut
    // store, and the review prompt repository's own module.
    single<Resettable>(definition = definitionOf(CoreDefinitions(9)))
    single<CrashLoggingEnvironment> { BeeperCrashLoggingDataProvider(get()) }
    // The crash logger that handled errors are reported through (device verification).
    single<CrashLogger> { SentryCrashLogger() }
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
    single<PerfDao>(definition = definitionOf(ModuleDefinitions(1)))
    single<PerfTracker>(definition = PerfTrackerDefinition())
    // The battery stats the daily stats upload and the battery dialog take.
    single { PerfRepositoryFactory()(this, it) }
    // The process lifecycle every reactive data stream observes (KoinDefinitionFactory2's case 1).
    single<Lifecycle>(definition = definitionOf(KoinDefinitionFactory2(1)))
    // The data streams whose holders compile (DataStreamModuleDefinition's lines for them: that
    // module names holders no file holds); each is one stream per call, featureFlags,
    // chatListVisibilityRules and nudgeEvents one each.
    factory<BeeperReactiveData<*>>(named("messagePagingInvalidation"), definitionOf(KoinDefinitionFactory2(0)))
    factory<BeeperReactiveData<*>>(named("disabledBridgeCompositeIds"), definitionOf(AppDefinitionDispatcher(0)))
    factory<BeeperReactiveData<*>>(named("readReceipts"), definitionOf(PushAndContactsDefinitionDispatcher(0)))
    factory<BeeperReactiveData<*>>(named("roomMembers"), definitionOf(ServiceDefinitionFactory2(0)))
    factory<BeeperReactiveData<*>>(named("velsaVio"), definitionOf(AppDefinitionDispatcher(1)))
    factory<BeeperReactiveData<*>>(named("matrixSpaces"), definitionOf(PushAndContactsDefinitionDispatcher(1)))
    single<BeeperReactiveData<*>>(named("featureFlags"), definition = definitionOf(ServiceDefinitionFactory2(1)))
    factory<BeeperReactiveData<*>>(named("unreadCounts"), definitionOf(AppDefinitions(0)))
    factory<BeeperReactiveData<*>>(named("roomLabels"), definitionOf(DiDefinitionDispatcher(0)))
    factory<BeeperReactiveData<*>>(named("hasLabelsV1"), definitionOf(KoinDefinitions(0)))
    factory<BeeperReactiveData<*>>(named("roomDeleted"), definitionOf(DiDefinitionDispatcher(1)))
    single<BeeperReactiveData<*>>(named("chatListVisibilityRules"), definition = definitionOf(KoinDefinitions(1)))
    single<BeeperReactiveData<*>>(named("nudgeEvents"), definition = definitionOf(CoreDefinitions(0)))
    // The other definitions of the merged holders that no module registered.
    single<LagDatabase>(definition = definitionOf(KoinDefinitionFactory2(2)))
    single<ContactDao>(definition = definitionOf(KoinDefinitionFactory2(3)))
    single<PollResponseDao>(definition = definitionOf(KoinDefinitionFactory2(4)))
    single<BridgeAccountStateRepository>(definition = definitionOf(KoinDefinitionFactory2(6)))
    viewModel<StickerMakerViewModel>(definition = definitionOf(KoinDefinitionFactory2(7)))
    single<PushPayloadDao>(definition = definitionOf(AppDefinitionDispatcher(3)))
    single<InboxActionDao>(definition = definitionOf(AppDefinitionDispatcher(4)))
    single<RoomAccountDataDao>(definition = definitionOf(AppDefinitionDispatcher(5)))
    single<InboxImageStateCache>(definition = definitionOf(AppDefinitionDispatcher(6)))
    viewModel<AccountImagePacksViewModel>(definition = definitionOf(AppDefinitionDispatcher(8)))
    single<FcmTokenFetcher>(definition = definitionOf(AppDefinitionDispatcher(9)))
    single<ReadReceiptDao>(definition = definitionOf(PushAndContactsDefinitionDispatcher(4)))
    single<NotificationBuilder>(definition = definitionOf(PushAndContactsDefinitionDispatcher(7)))
    viewModel<EmojiSearchViewModel>(definition = definitionOf(PushAndContactsDefinitionDispatcher(9)))
    single<PushHandler>(definition = definitionOf(PushAndContactsDefinitionDispatcher(10)))
    single<RoomDao>(definition = definitionOf(ServiceDefinitionFactory2(3)))
    single<FullyReadMarkerDao>(definition = definitionOf(ServiceDefinitionFactory2(4)))
    single<ChatPreviewDao>(definition = definitionOf(ServiceDefinitionFactory2(5)))
    single<SpaceHierarchyResolver>(definition = definitionOf(ServiceDefinitionFactory2(6)))
    single<UserAgent>(definition = definitionOf(ServiceDefinitionFactory2(7)))
    viewModel<RoomInfoViewModel>(definition = definitionOf(ServiceDefinitionFactory2(8)))
    single<PollResponseSendChanges>(definition = definitionOf(ServiceDefinitions3(1)))
    single<RoomStateDao>(definition = definitionOf(ServiceDefinitions3(2)))
    single<LocalBridgeStateDao>(definition = definitionOf(ServiceDefinitions3(3)))
    // The send processors' scope (a new IO scope under a supervisor job).
    single<CoroutineScope>(named("send processor scope"), definition = definitionOf(ServiceDefinitions3(4)))
    single<NetworkCapabilitiesRepository>(definition = definitionOf(ServiceDefinitions3(7)))
    worker<SendPollResponseWorker>(definition = definitionOf(ServiceDefinitions3(8)))
    // The definitions of this package that no module registered.
    single<EditLabelStateHolderRepository>(definition = definitionOf(InboxViewModelDefinition()))
    single<ChatRepository>(definition = definitionOf(InboxStoreFactory()))
    single<RoomRepository>(definition = definitionOf(RoomRepositoryDefinition())) bind ReceiptSender::class
    single<MessageRepository>(definition = definitionOf(MessageRepositoryDefinition()))
    single<ConversationRepository>(definition = definitionOf(ConversationRepositoryDefinition()))
    single(definition = draftRepositoryDefinition)
    single<RecoveryKeyStorageUseCase>(definition = definitionOf(RecoveryKeyStorageUseCaseDefinition()))
    single<NightliesUpdateManager>(definition = definitionOf(NightliesUpdateManagerDefinition()))
    single<ChatAccountsRepo>(definition = definitionOf(ChatAccountsRepoDefinition()))
    single<BridgeAccountStateChanges>(definition = definitionOf(BridgeAccountStateChangesFactory()))
    single<BillingDependencies>(definition = definitionOf(BillingClientFactory()))
    single<ImageTransformer>(definition = definitionOf(UtilFactory()))
    single<AttachmentDecryptionKeysReDownloader>(definition = definitionOf(AttachmentsFactory()))
    single<ScheduledSendPushApi>(definition = definitionOf(PushRegistrationFactory()))
    single<ChatNetworkSetupKeepAliveImpl>(definition = definitionOf(ChatNetworkKeepAliveFactory()))
    single<ChatNetworkSetupKeepAliveLauncher>(definition = definitionOf(ContextServiceFactory()))
    single<ProcessScheduledMessageWorkImpl>(definition = definitionOf(ContextHelperFactory()))
    single<ReminderWorkImpl>(definition = definitionOf(ChatPreviewWorkerFactory()))
    single(definition = initSyncKeepAliveServiceImplDefinition)
    single(definition = meltaVikRemoteCleanupUseCaseDefinition)
    single(definition = meltaVikSaveUseCaseDefinition)
    single(definition = unmergeMeltaVikUseCaseDefinition)
    single(definition = spaceLabelMigrationProcessorDefinition)
    single(definition = aiProxyImplDefinition) bind AiProxy::class
    single(definition = transcriberDefinition)
    viewModel<EditLabelViewModel>(definition = definitionOf(InboxViewModelFactory()))
    viewModel<EditLabelMembersViewModel>(definition = definitionOf(EditLabelMembersViewModelFactory()))
    viewModel<SettingsViewModel>(definition = definitionOf(SettingsViewModelFactory()))
    viewModel(definition = manageSubscriptionsViewModelDefinition)
    includes(
        inboxActionProcessorPlatformModule(), inboxStatePlatformModule(), reviewPromptControllerPlatformModule(),
        oneTimeRoomSyncFixProcessorPlatformModule(), WorkSchedulerFactory.getPlatformModule(),
        stickerScreenPlatformModule(), userProfilePlatformModule,
    )
    // The other holders' definitions that the start's classes resolve.
    single<ChatDao>(definition = definitionOf(CoreDefinitions(2)))
    single<NetworkInfoMigrationProcessor>(definition = definitionOf(CoreDefinitions(3)))
    single<BridgeSpacesRepository>(definition = definitionOf(CoreDefinitions(5)))
    viewModel<SearchInChatViewModel>(definition = definitionOf(CoreDefinitions(6)))
    viewModel<AttachmentViewModel>(named("avatars"), definitionOf(CoreDefinitions(7)))
    viewModel<AttachmentPickerViewModel>(definition = definitionOf(CoreDefinitions(8)))
    single<SyncItemDao>(definition = definitionOf(ModuleDefinitions(2)))
    single<NetworkConnector>(definition = definitionOf(ModuleDefinitions(5)))
    viewModel<GroupInfoViewModel>(definition = definitionOf(ModuleDefinitions(6)))
    viewModel<ImagePackImportViewModel>(definition = definitionOf(ModuleDefinitions(7)))
    single<SenderRepository>(definition = definitionOf(ServiceDefinitions(5)))
    viewModel<MigratingScreenViewModel>(definition = definitionOf(ServiceDefinitions(6)))
    viewModel<AttachmentViewModel>(named("inlineImage"), definitionOf(ServiceDefinitions(7)))
    worker<SendMessageWorker>(definition = definitionOf(ServiceDefinitions(8)))
    single<ShareSheetStateHolder>(definition = definitionOf(ServiceDefinitionFactory(0)))
    single<ReadReceiptSendChanges>(definition = definitionOf(ServiceDefinitionFactory(1)))
    single<AppSettingsDao>(definition = definitionOf(ServiceDefinitionFactory(3)))
    factory<GetBridgeAndSpaceItemsUseCase>(definition = definitionOf(ServiceDefinitionFactory(4)))
    single<AppConfiguration>(definition = definitionOf(ServiceDefinitionFactory(5)))
    viewModel<RecoveryCodeViewModel>(definition = definitionOf(ServiceDefinitionFactory(7)))
    worker<SendReadReceiptWorker>(definition = definitionOf(ServiceDefinitionFactory(8)))
    single<OutgoingAttachmentCopier>(definition = definitionOf(ServiceDefinitionFactory(9)))
    single<TelephonyManager>(definition = definitionOf(ServiceFactory(0)))
    single<ReactionSendChanges>(definition = definitionOf(ServiceFactory(1)))
    single<WallpaperBitmapProvider>(definition = definitionOf(ServiceFactory(3)))
    single<AuthRepository>(definition = definitionOf(ServiceFactory(5)))
    // The pusher set-up the Firebase messaging service hands a new token to.
    single { BeeperPushNotificationService(get(), get(), get()) }
    viewModel<NotificationKeywordsViewModel>(definition = definitionOf(ServiceFactory(6)))
    single<StartNewChatManager>(definition = definitionOf(KoinDefinitionFactory(2)))
    single<CloudChatNetworkRepository>(definition = definitionOf(KoinDefinitionFactory(5)))
    // The local bridges' networks (the connect screen's and the chat network setup's).
    single<LocalChatNetworkRepository>(definition = definitionOf(LocalChatNetworkRepositoryFactory()))
    viewModel<ReminderContextMenuViewModel>(definition = definitionOf(KoinDefinitionFactory(6)))
    single<RoomPowerLevelRepository>(definition = definitionOf(RoomStoreDefinition()))
    single<NotificationWorkImpl>(definition = definitionOf(ChatSyncWorkerFactory()))
    single<MergeChatSuggestionRepository>(definition = definitionOf(InboxRepositoryFactory()))
    single<FullyReadMarkerRepository>(definition = definitionOf(ReadMarkerUpdaterDefinition()))
    single<CheckMissedAlarmsWorkImpl>(definition = definitionOf(WorkContextFactory()))
    single<PerfTracker2>(definition = definitionOf(PerfMonitorFactory()))
    single(definition = beeperSendMessageServiceDefinition)
    single(definition = delayedSendObserverDefinition)
    worker<NotificationWorker>(definition = definitionOf(NotificationWorkerFactory()))
    worker<NotificationBatchWorker>(definition = definitionOf(NotificationBatchWorkerFactory()))
    worker<CacheCleanupWork>(definition = definitionOf(CacheCleanupWorkDefinition()))
    worker<ReminderWork>(definition = definitionOf(ReminderWorkDefinition()))
    includes(imagePackPreviewViewModelPlatformModule(), DiagnosticsModule)
    // What no holder of the tree defines: the app's scope, the HTTP client (its configuration is
    // r0_2's case 6, with the app's user agent; the API server's sign-in endpoints answer from the
    // SDK stand-in's server, stubs/sdk/LocalApiServer.kt; the GIF service's, stubs/sdk/LocalGifServer.kt), the image loaders, WorkManager, the share holder,
    // the message requests' last-viewed DAO, the database's remaining DAOs and the classes the
    // start resolves that no definition builds (with their constructors).
    single<CoroutineScope>(named("appCoroutineScope"), definition = definitionOf(ServiceDefinitions3(4)))
    @Suppress("UNCHECKED_CAST")
    single { HttpClient(OkHttp) { (r0_2(get<UserAgent>().userAgent, 6) as HttpClientConfig<OkHttpConfig>.() -> Unit).invoke(this); engine { addInterceptor(sdk.LocalApiServer(androidContext().filesDir)); addInterceptor(sdk.LocalGifServer()) } } }
    single(named("avatars")) { appImageLoader(androidContext()) }
    single(named("media")) { appImageLoader(androidContext()) }
    single(named("reactions")) { appImageLoader(androidContext()) }
    single { WorkManager.getInstance(androidContext()) }
    single { IncomingShareStateHolder() }
    single<SuspendWork> { MessageRequestsDao(get<BeeperRoomDatabase>()) }
    single { upload.AttachmentUploader(get(), androidContext()) }
    single { get<BeeperRoomDatabase>().recoveryCodeDao() }
    single { get<BeeperRoomDatabase>().mutedRoomsDao() }
    single { get<BeeperRoomDatabase>().networkVisibilityDao() }
    single { get<BeeperRoomDatabase>().imagePackDao() }
    single { get<BeeperRoomDatabase>().imagePackReferenceDao() }
    single { get<BeeperRoomDatabase>().stickerDao() }
    single { get<BeeperRoomDatabase>().meltaVikDao() }
    single { get<BeeperRoomDatabase>().chatPreviewQueries() }
    single { get<BeeperRoomDatabase>().messageDao3() }
    single { get<BeeperRoomDatabase>().sessionDao() }
    single { FullyReadMarkerSendChanges(get(named("send processor scope"))) }
    single { PollEndSendChanges(get(named("send processor scope"))) }
    single { MessagePreviewFormatter(androidContext(), get()) }
    single { GroupDmFixProcessor(get(), get(), get(), get()) }
    single { GroupRecalculationProcessor(get(), get(), get()) }
    single<MessageExpiryDao> { MessageExpiryDaoImpl(get<BeeperRoomDatabase>()) }
    single<RoomLabelDao> { RoomLabelDaoImpl(get<BeeperRoomDatabase>()) }
    single { MatrixRecentEmojiProvider(get(), get(), androidContext()) } bind EmojiSuggestionProvider::class
    single { CustomEmojiSuggestionProvider(get(), get(), get()) }
    single { KlipyGifProvider(androidApplication()) }
    single { GravitySensorListener(androidContext()) }
    single { TextContentDependencies() }
    single { PerformanceTracker() }
    single { VerifyAnotherDevice() }
    factory { (scope: CoroutineScope) -> ChatAccountList(scope) }
    factory { (scope: CoroutineScope) -> LapsedSubscriptionBanner(scope) }
    // The Matrix profile of the sender the chat info shows (RoomInfoViewModel).
    factory { (scope: CoroutineScope, userId: String) -> FetchMatrixProfileForSenderUseCase(scope, userId) }
    viewModel { SyncingViewModel() }
    viewModel { VerifyAnotherDeviceViewModel() }
    viewModel { NotificationPermissionViewModel(get()) }
    // The contact provider, the user manager, the local echoes, the room tag and always-notify
    // DAOs, the pending intents, the reaction worker and the audio message holder (ServiceDefinitions).
    includes(repositoryModule, appContextModule, audioModule)
    single<ReadReceiptsRepository>(definition = MessageSenderDefinition())
    // The navigation entries: the root destinations' installers, the inbox's and the onboarding's.
    includes(ModuleConfigurer.destinationsModule, CoreModules.module, onboardingDestinationsModule)
    viewModel { ConnectViewModel() }
    viewModel { (bridge: ConnectSheetState.ManagingBridge.Telegram) -> TelegramManageBridgeViewModel(bridge) }
    // The get-started route's view model (the application, configuration, data store, user manager, analytics).
    viewModel<GetStartedScreenViewModel>(definition = definitionOf(ServiceFactory(7)))
    // The flow of "databaseOpen" tells whether navigation may handle the launch intent at once.
    viewModel {
        SharedViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(named("databaseOpen")), get(), get(), get(),
        )
    }
}

/**
 * An image loader of the app, with the app's coil components: the too-large-image interceptor
 * (ImageLoaderBuilder's) and the APNG and Lottie decoders, tried before coil's own decoders; its
 * network fetcher reaches the GIF service's stand-in (stubs/sdk/LocalGifServer.kt) as the HTTP client does.
 */
private fun appImageLoader(context: Context) = ImageLoader.Builder(context).components {
    add(coil3.network.okhttp.OkHttpNetworkFetcherFactory(callFactory = { okhttp3.OkHttpClient.Builder().addInterceptor(sdk.LocalGifServer()).build() }))
    add(ImageLoaderBuilder.TooLargeImageInterceptor())
    add(ApngDecoder.Factory())
    add(LottieDecoder.Factory())
}.build()
