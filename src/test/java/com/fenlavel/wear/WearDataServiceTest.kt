package com.fenlavel.wear

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.android.GrpcProto.AnalyticConfigRequest
import com.fenlavel.android.WearServiceMethods
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.datastore.BooperDataStore
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** A watch's request reaches the phone's wear service over the data layer: it answers the signed-in user's analytics settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WearDataServiceTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theWatchGetsTheSignedInUsersAnalyticsConfig(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        koin.get<BooperDataStore>().markOnboardingFinished()
        val service = Robolectric.buildService(WearDataService::class.java).create().get()

        val reply = async(Dispatchers.Default) {
            WatchNode(service).call(WearServiceMethods.getAnalyticsConfigMethod(), AnalyticConfigRequest.getDefaultInstance())
        }
        // The service answers on its lifecycle scope, on the main thread, which this test holds: its queue is run by hand.
        withTimeout(20_000) { while (!reply.isCompleted) { ShadowLooper.idleMainLooper(); delay(50) } }
        val config = reply.await()
        assertTrue(config.enabled)
        assertEquals("@alice:localhost", config.userId)
    }
}
