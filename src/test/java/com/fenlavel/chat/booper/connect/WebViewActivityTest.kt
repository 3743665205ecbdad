package com.fenlavel.chat.booper.connect

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRequirements
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web-view login: the page's script result fills the requirements and ends the activity. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val tracked = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun track(name: String, vararg properties: Pair<String, Any?>) { tracked += name }
        override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
        override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) {}
        override fun flush() {}
        override fun recordError(error: Exception) {}
        override fun isEnabled() = false
        override fun reset() {}
    }

    @After fun tearDown() { stopKoin() }

    @Test
    fun scriptResultWithEveryFieldReturnsThemToTheCaller() {
        // The activity's theme reads its preferences from the data store.
        startKoin { modules(module {
            single<Analytics> { analytics }
            single<FeatureFlags> { FeatureFlagsRepository() }
            single { BooperDataStore(ApplicationProvider.getApplicationContext()) }
        }) }
        val fields = listOf(AuthRequirements.AuthField("session", listOf(AuthRequirements.AuthField.Source("cookie", "sid"))))
        val contract = WebViewActivity.GetAuthRequirements()
        val input = WebViewAuthRequirementsInput(Network.Cloud.Beeper, AuthRequirements("https://login.example/", fields, extractJs = "grab()"))
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), input)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.window.decorView.findWebView()!!
        assertEquals("https://login.example/", shadowOf(webView).lastLoadedUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("Beeper")
        bridge.javaClass.getMethod("reportResult", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"session":"abc"}""")
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(mapOf("session" to "abc"), contract.parseResult(result.resultCode, result.resultIntent))
    }

    @Test
    fun fieldsFoundBeforeTheTargetUrlAreReturnedOnceItLoads() {
        startKoin { modules(module {
            single<Analytics> { analytics }
            single<FeatureFlags> { FeatureFlagsRepository() }
            single { BooperDataStore(ApplicationProvider.getApplicationContext()) }
        }) }
        val fields = listOf(AuthRequirements.AuthField("session", listOf(AuthRequirements.AuthField.Source("cookie", "sid"))))
        val contract = WebViewActivity.GetAuthRequirements()
        val requirements = AuthRequirements("https://login.example/", fields, extractJs = "grab()", waitForUrlPattern = "https://login.example/done")
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), WebViewAuthRequirementsInput(Network.Cloud.Beeper, requirements))
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.window.decorView.findWebView()!!

        // The script reports the field on the sign-in page, before the target page has loaded.
        val bridge = shadowOf(webView).getJavascriptInterface("Beeper")
        bridge.javaClass.getMethod("reportResult", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"session":"abc"}""")
        Thread.sleep(500)
        assertEquals(false, activity.isFinishing)

        shadowOf(webView).webViewClient.onPageFinished(webView, "https://login.example/done")
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(mapOf("session" to "abc"), contract.parseResult(result.resultCode, result.resultIntent))
    }

    private fun android.view.View.findWebView(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }
}
