package com.fenlavel.chat.booper.core.di

import android.content.Context
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.DataSavingModeConnectivityListener
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.bridge.BridgeAccountStore
import com.fenlavel.bridge.BridgeStateWatcher
import com.fenlavel.bridge.LocalBridgeAccountStore
import com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel.AppleReloginViewModel
import com.fenlavel.chat.booper.core.work.PhoneRegistrationRefreshWorker
import com.fenlavel.chat.booper.ipc.BridgeManager
import com.fenlavel.chat.booper.util.PhoneInfoProvider
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.chat.booper.onboarding.onboardingModule
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.chat.booper.sdk.SdkTaskPayloadHandler
import com.fenlavel.conversation.core.di.conversationModule as conversationCoreModule
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.BeeperRoomDatabaseFactory
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.network.NetworkStateReceiver
import com.fenlavel.network.NetworkTool
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's own singletons that no module of this package defines: the data store, the chat SDK
 * (under its interface too) and the network state receiver, one each for the container; and the
 * singleton definitions of this package that no module registers.
 */
val startModule: Module = module {
    single { BooperDataStore(androidContext()) }
    single { FFIBeeperSdk(androidContext()) } bind BeeperSdk::class
    // What the SDK hands its syncs, backfills, decrypted events and notifications to.
    single<SdkPayloadHandler> { SdkTaskPayloadHandler(get()) }
    single<NetworkStateReceiver>(definition = NetworkMonitorDefinition())
    // The definitions of this package that no module of the tree registers.
    single(definition = sdkDependenciesDefinition)
    single(definition = meltaVikUnmergeCoordinatorDefinition)
    single { get<BeeperRoomDatabase>().attachmentDownloadDao() }
    single(definition = featureFlagsRepositoryDefinition)
    single { DataSavingModeConnectivityListener(get()) }
    // The bridge accounts' watcher, which the app starts: ServiceFactory's kind 8 built an older
    // form over a BridgeDao (ServiceFactoryUnbuilt.kt); it records its notices in this DAO.
    single { BridgeStateWatcher(get<BeeperRoomDatabase>().bridgeDisconnectNotificationDao(), get(), get(), androidContext(), get()) }
    single(definition = workerlessManagerDefinition)
    // Network checks of the workers (KoinDefinitionFactory's last case builds the same).
    single { NetworkTool(androidContext()) }
    single { LockStateHolder(get()) }
    // False until the app database has opened (its open callback sets it); read as a StateFlow.
    single(named("databaseOpen")) { MutableStateFlow(false) } bind StateFlow::class
    // True while the app database runs a transaction (the SQL query callback that posts BEGIN and
    // END, camera2.internal.h1_2, is out of the build, so it stays false); the inbox's transacting
    // overlay reads it, as a StateFlow too.
    single(named("transacting")) { MutableStateFlow(false) } bind StateFlow::class
    // The app database, whose open callback sets "databaseOpen", and the DAOs taken from it.
    single { BeeperRoomDatabaseFactory.invoke(androidContext(), DatabaseOpenCallback(this)) }
    single { get<BeeperRoomDatabase>().roomDao2() }
    single { get<BeeperRoomDatabase>().statsDao() }
    single { get<BeeperRoomDatabase>().chatListRulesDao() }
    single { get<BeeperRoomDatabase>().disabledBridgeAccountDao() }
    single { get<BeeperRoomDatabase>().spaceLabelDao() }
    single { get<BeeperRoomDatabase>().disabledNotificationsDao() }
    single { get<BeeperRoomDatabase>().bridgeAccountDao() }
    // The poll end store the poll end worker and its change feed take (PollEndDao_Impl once the start is in).
    single { get<BeeperRoomDatabase>().imagePackReferenceStore() }
    // The DAOs the workers, repositories and view models take that no module defined.
    single { get<BeeperRoomDatabase>().messageDao2() }
    single { get<BeeperRoomDatabase>().scheduledMessageDao() }
    single { get<BeeperRoomDatabase>().powerLevelsDao() }
    single { get<BeeperRoomDatabase>().matrixRoomDao() }
    single { get<BeeperRoomDatabase>().roomFeaturesDao() }
    single { get<BeeperRoomDatabase>().addressBookDao() }
    single { get<BeeperRoomDatabase>().messageDao4() }
    single { get<BeeperRoomDatabase>().messageQueries() }
    single { NotificationsRepository(get()) }
    // The store the bridge account state repository hands changed accounts to.
    single<BridgeAccountStore> { LocalBridgeAccountStore() }
    // The sync and state event processor (it takes its DAOs and the SDK from the container).
    single { IncomingMessageProcessor() }
    // The analytics service (AppDefinitionDispatcher's case 2 is the same object).
    single<Analytics> { RudderstackAnalytics }
    // The daily stats upload that the Application schedules.
    worker(definition = DailyStatsWorkerDefinition())
    viewModel(definition = conversationViewModelDefinition)
    // The iMessage bridge's manager (its bridge is BridgeImpl's stand-in), the phone's number and
    // network it registers, its phone registration refresh, and the Apple ID re-login's view model
    // (ReloginActivity passes the callback that closes it).
    single { BridgeManager() }
    single { PhoneInfoProvider(androidContext()) }
    worker { PhoneRegistrationRefreshWorker(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (onComplete: () -> Unit) -> AppleReloginViewModel(get(), get(), get(), onComplete) }
}

/** Every module of the app, in the order Koin loads them. */
fun appModules(): List<Module> = listOf(
    startModule,
    newUserOnboardingPlatformModule(),
    objectHolderPlatformModule,
    conversationCoreModule,
    conversationComponentsModule,
    inboxModule,
    onboardingModule,
    startDefinitionsModule,
    settingsDestinationsModule,
    inboxStartModule,
    conversationModule,
    conversationAudioModule,
    utilHelperPlatformModule(),
)

/**
 * Sets up the Koin application that KoinInitializer starts: the Android context, the worker
 * factory (workers are built from their Koin definitions) and the app's modules after the
 * caller's. WorkManager takes one configuration a process, so a process that already set it up
 * keeps it.
 */
fun KoinApplication.initKoin(context: Context, extraModules: List<Module> = emptyList()) {
    androidContext(context)
    if (!WorkManager.isInitialized()) {
        workManagerFactory()
    }
    modules(extraModules + appModules())
}
