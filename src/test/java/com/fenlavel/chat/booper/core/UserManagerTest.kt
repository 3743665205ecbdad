package com.fenlavel.chat.booper.core

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chat.WhoAmI
import app.config.BuildFlags
import app.crash.CrashLoggingEnvironment
import app.session2.BooperSession
import app.session2.SessionDao
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.crashlogging.BeeperCrashLoggingDataProvider
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The user manager as the app's Koin container hands it out, over a session store in memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserManagerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    private class Sessions : SessionDao {
        val rows = MutableStateFlow<List<BooperSession>>(emptyList())
        override suspend fun upsert(user: BooperSession) {
            rows.value = rows.value.filter { it.id != user.id } + user
        }
        override fun observeAll(): Flow<List<BooperSession>> = rows
        override suspend fun getAll(): List<BooperSession> = rows.value
    }

    @After
    fun stop() {
        stopKoin()
        BuildFlags.releaseChannel = UserReleaseChannel.PRODUCTION
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun newWhoamiGivesTheSessionItsAnalyticsIdAndTheChannel() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sessions = Sessions()
        koin.loadModules(listOf(module {
            single<SessionDao> { sessions }
            single<CrashLoggingEnvironment> { BeeperCrashLoggingDataProvider(get()) }
            single { ApiServerClient() }
            single { WhoAmIProvider(get(), get(), get()) }
            single { UserManager(androidContext()) }
        }))
        sessions.upsert(BooperSession("@me:x", "", "", "Me", "", "https://api.x", null, "default", null, null, null))

        koin.get<UserManager>().setWhoami(
            WhoAmI(WhoAmI.User(), WhoAmI.UserInfo(analyticsId = "an-1", channel = "NIGHTLY")),
        )

        assertEquals("an-1", sessions.getDefaultSession()?.analyticsId)
        assertEquals(UserReleaseChannel.NIGHTLY, BuildFlags.releaseChannel)
        val crash = koin.get<CrashLoggingEnvironment>() as BeeperCrashLoggingDataProvider
        assertEquals("NIGHTLY", crash.tags.value["channel"])
    }
}
