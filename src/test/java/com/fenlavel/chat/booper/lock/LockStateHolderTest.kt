package com.fenlavel.chat.booper.lock

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app lock: the app starts locked when the app-lock setting is on, as the Koin module builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LockStateHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        startKoin { modules(module { single<FeatureFlags> { FeatureFlagsRepository() } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppStartsLockedOnlyWhenTheAppLockSettingIsOn() = runBlocking {
        val store = BooperDataStore(context)
        assertFalse(LockStateHolder(store).lockStateFlow.value)

        store.writePref(LabsPrefs.appLock, true, PreferenceScope.GlobalScope)
        assertTrue(LockStateHolder(store).lockStateFlow.value)
    }
}
