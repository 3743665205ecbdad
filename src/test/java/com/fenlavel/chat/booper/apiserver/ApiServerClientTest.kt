package com.fenlavel.chat.booper.apiserver

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** The start's plan refresh while the API server can't be reached: the cached plans answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServerClientTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun offlinePlansAnswerTheCachedCopyAndAnUnreadableCacheGivesNone() = runBlocking {
        val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        koin.loadModules(listOf(module {
            single<HttpClient> { HttpClient(OkHttp) { engine { addInterceptor { throw IOException("offline") } } } }
            single { ApiServerClient() }
        }), allowOverride = true)
        val store = koin.get<BooperDataStore>()
        val pref = InternalPrefs.cachedSubscriptionApiServerResponse
        store.writePref(pref, """{"plans":[{"id":"plus","features":{"max_accounts":5}}]}""", PreferenceScope.GlobalScope)

        val plans = koin.get<ApiServerClient>().getPlans()
        assertEquals(listOf("plus"), plans?.plans?.map(BeeperSubscriptionApiResponse.Plan::id))
        assertEquals(5, plans?.plans?.single()?.features?.maxAccounts)

        store.writePref(pref, "{not json", PreferenceScope.GlobalScope)
        assertNull(koin.get<ApiServerClient>().getPlans())
    }
}
