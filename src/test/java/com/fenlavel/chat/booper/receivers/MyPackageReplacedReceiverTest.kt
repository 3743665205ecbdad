package com.fenlavel.chat.booper.receivers

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.datastore.BooperDataStore
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** An app update regenerates the inbox's chat previews, once onboarding has made an inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPackageReplacedReceiverTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun anUpdateRegeneratesTheInboxOnlyAfterOnboarding() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val regenerations = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("regenerate_inbox").get().size }
        val update = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)

        MyPackageReplacedReceiver().onReceive(context, update)
        assertEquals(0, regenerations())

        runBlocking { koin.get<BooperDataStore>().markOnboardingFinished() }
        MyPackageReplacedReceiver().onReceive(context, update)
        assertEquals(1, regenerations())
    }
}
