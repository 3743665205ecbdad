package com.fenlavel.datastore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.emoji.EmojiSkinTone
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BooperDataStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val flags = FeatureFlagsRepository()

    @Before
    fun startFlags() {
        startKoin { modules(module { single<FeatureFlags> { flags } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    // A lost write would leave the change wait hanging; the timeout fails the test instead.
    fun preferencesAreWrittenAndReadPerScopeAndEmitChanges() = runBlocking { withTimeout(60_000) {
        val store = BooperDataStore(context)
        val pref = AppPrefs.autoCopyOtpCodes
        val chat = PreferenceScope.Chat("!a:example.org")
        store.writePref(pref, false, chat)
        assertEquals(false, store.settingFlow(pref, chat).first())
        // Another chat falls back to the global scope, where nothing is stored yet.
        assertEquals(true, store.settingFlow(pref, PreferenceScope.Chat("!b:example.org")).first())
        assertEquals(true, store.hasValueForExactScopeFlow(pref, chat).first())

        // DataStore 1.2.0 drops a write made while a new collector takes its first, unlocked read
        // (it tags that read with the writer's version), so the write waits for the flow's value.
        val subscribed = CompletableDeferred<Unit>()
        val change = async(Dispatchers.IO) {
            store.settingFlow(pref, PreferenceScope.Global).onEach { subscribed.complete(Unit) }.first { !it }
        }
        subscribed.await()
        store.writePref(pref, false, PreferenceScope.Global)
        assertEquals(false, change.await())
        assertEquals(false, store.getPref(pref, PreferenceScope.Global))

        store.resetPref(pref, chat)
        assertEquals(false, store.hasValueForExactScopeFlow(pref, chat).first())
        store.setSelectedSkinTone(EmojiSkinTone.MEDIUM)
        assertEquals(EmojiSkinTone.MEDIUM, store.getSelectedSkinTone().first())
    } }

    @Test
    fun dependentPreferenceReadsItsDisabledValueUntilItsFlagIsOn() = runBlocking {
        val store = BooperDataStore(context)
        assertEquals(false, store.settingFlow(AppPrefs.readOnArchive, PreferenceScope.Global).first())
        flags.refreshFeatureFlags(Json.parseToJsonElement("""{"features":{"*":{"archive-as-unread":true}}}"""))
        assertEquals(true, store.settingFlow(AppPrefs.readOnArchive, PreferenceScope.Global).first())
    }

    @Test
    fun aPreferenceStoredByAnEarlierRunIsReadAfterTheStartsCacheLoad() = runBlocking {
        // An earlier run left the app lock on in the preferences file, and its store is closed.
        val earlierRun = Job()
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + earlierRun)) {
            context.preferencesDataStoreFile("USER_PREFS")
        }.edit { it[LabsPrefs.appLock.key] = true }
        earlierRun.cancelAndJoin()

        // The start loads the store's cache (BooperApplication's initCache); the app lock is read
        // from it (getPref: LockStateHolder, AppLifecycleObserver.onResume).
        val store = BooperDataStore(context)
        store.initCache()
        assertTrue(LockStateHolder(store).lockStateFlow.value)
    }
}
