package com.fenlavel.conversation.ui

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screen's one-off events as the view model's bound actions publish them. */
@RunWith(RobolectricTestRunner::class)
class ConversationEventsTest {
    @Test
    fun aTappedPhoneNumberAsksTheScreenToOpenTheDialer() {
        val viewModel = ConversationViewModel("!chat", beeperSdkProvider = { error("no SDK") })
        OpenDialerReference(viewModel).invoke("tel:+15550100" as Any?)
        shadowOf(Looper.getMainLooper()).idle()
        val event = viewModel.downloadStates.value as ConversationViewModel.ConversationEvent.OpenIntentEvent
        assertEquals(Intent.ACTION_VIEW, event.intent.action)
        assertEquals("tel:+15550100", event.intent.dataString)
    }
}
