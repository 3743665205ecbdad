package com.fenlavel.billing

import android.os.Looper
import com.fenlavel.chat.booper.BooperApplication
import harness.awaitUserManagerStart
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Without a purchase the current plan is the free one (the subscription page shows nothing until it is known). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ManageSubscriptionsViewModelTest {
    @Test
    fun withoutPurchasesTheCurrentPlanIsFree() {
        val model = GlobalContext.get().also { awaitUserManagerStart() }.get<ManageSubscriptionsViewModel>()
        repeat(50) { if (model.combinedState.value == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals("FREE", model.combinedState.value?.planId)
    }
}
