package com.fenlavel.chat.booper.core.work

import android.Manifest
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * The phone registration refresh that BridgeManager queues when the bridge asks for it: the worker
 * runs the onboarding's phone registration with the phone's number, and the bridge (its stand-in
 * answers unavailable) can't register it, so the registration ends in its error and the work is
 * retried.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneRegistrationRefreshWorkerTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aRegistrationTheBridgeCannotMakeIsRetried() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).apply {
            setLine1Number("+15555550100")
            setSimOperator("310260")
        }
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        runBlocking { koin.storeSignedInSession("@alice:example.org") }
        val worker = TestListenableWorkerBuilder<PhoneRegistrationRefreshWorker>(context)
            .setWorkerFactory(KoinWorkerFactory()).build()

        // The registration's view model runs on the main looper, stepped here while the work runs.
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { worker.doWork() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(ListenableWorker.Result.retry(), runBlocking { result.await() })
        assertEquals("Something went wrong. Please check your network and try again later.", ShadowToast.getTextOfLatestToast())
    }
}
