package com.fenlavel.billing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaySubscriptionManagerTest {
    @Test
    fun withoutAStoreTheSubscriptionsAnswerUnpaid() {
        val manager = PlaySubscriptionManager(RudderstackAnalytics, ApplicationProvider.getApplicationContext())
        val failures = mutableListOf<BillingResult>()
        var ready = false
        manager.addListener(object : PlaySubscriptionManager.PurchasesListener {
            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) = Unit
            override fun onBillingSetupFailed(billingResult: BillingResult) {
                failures += billingResult
            }
            override fun onBillingReady() {
                ready = true
            }
        })

        // The app connects the way AppLifecycleObserver does; this machine has no billing service.
        manager.billingClient.startConnection(manager)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isConnected)
        assertFalse(ready)
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, failures.single().responseCode)
        assertTrue(runBlocking { manager.queryActiveSubscriptions() }.isEmpty())
    }
}
