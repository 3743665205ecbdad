package com.fenlavel.chat.booper.core.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.onboarding.newuser.PendingStateHolder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkDependencies
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.network.NetworkStateReceiver
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The app's Koin container as the app's start-up initializer builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinStartTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun initializerStartsKoinWithTheAppsSingletonsAndWorkManager() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())

        assertSame(koin.get<BooperDataStore>(), koin.get<BooperDataStore>())
        val sdk = koin.get<BeeperSdk>()
        assertTrue(sdk is FFIBeeperSdk)
        assertSame(sdk, koin.get<FFIBeeperSdk>())
        assertSame(koin.get<NetworkStateReceiver>(), koin.get<NetworkStateReceiver>())
        assertSame(koin.get<PendingStateHolder>(), koin.get<PendingStateHolder>())
        assertSame(koin.get<SdkDependencies>(), koin.get<SdkDependencies>())
        val databaseOpen = koin.get<MutableStateFlow<Boolean>>(named("databaseOpen"))
        assertSame(databaseOpen, koin.get<StateFlow<Boolean>>(named("databaseOpen")))
        assertFalse(databaseOpen.value)
        assertTrue(WorkManager.isInitialized())
    }
}
