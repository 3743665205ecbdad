package com.fenlavel.ext

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The external control broadcast (adb's TOGGLE_INCOGNITO_MODE): it sets incognito (stealth) mode for a user whose flags offer it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalBroadcastReceiverTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theIncognitoBroadcastSetsStealthMode() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        runBlocking { koin.get<FeatureFlagsRepository>().refreshFeatureFlags(Json.parseToJsonElement("""{"features":{"*":{"stealth-mode":true}}}""")) }

        // As adb sends it (am broadcast -a ... -p the app): the receiver the manifest declares takes it.
        context.sendBroadcast(Intent("com.fenlavel.android.TOGGLE_INCOGNITO_MODE").setPackage(context.packageName).putExtra("enabled", true))
        val store = koin.get<BooperDataStore>()
        assertEquals(true, awaitValue { store.readFirstPref(AppPrefs.stealthMode, PreferenceScope.Global).takeIf { it } })
    }
}
