package com.fenlavel.datetime

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The main activity's date and time receiver: a timezone change is published to the user's profile when the labs setting is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateChangedBroadcastReceiverTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val zone = TimeZone.getDefault()
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        TimeZone.setDefault(zone)
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aNewTimezoneIsPublishedAsTheProfilesTz() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val userId = sdk.sessionState.value.userId
        koin.storeSignedInSession(userId)
        try {
            koin.get<BooperDataStore>().set(LabsPrefs.shareTimezoneInUserProfile, true, PreferenceScope.Default)
            // As MainActivity.onStart registers it: changes are published in the activity's scope.
            val receiver = koin.get<DateChangedBroadcastReceiver>().also { it.scope = scope }

            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            receiver.onReceive(context, Intent(Intent.ACTION_TIMEZONE_CHANGED))
            receiver.checkAndPublishChanges()

            val published = awaitValue { sdk.getProfileField(userId, "m.tz").getOrNull()?.jsonPrimitive?.content?.takeIf { it == "Asia/Tokyo" } }
            assertEquals("Asia/Tokyo", published)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
