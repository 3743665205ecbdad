package com.fenlavel.chat.booper.cnd.ui.sheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState.GoogleMessages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The Google Messages sign-in sheet shows the page of its current state, and back leaves it rather than showing an earlier page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleMessagesLoginUITest {
    @Test
    fun backAfterSeveralStatesLeavesTheSheet() {
        val state = mutableStateOf<GoogleMessages>(GoogleMessages.Emoji("🙂"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GoogleMessagesLoginUI(state.value, {}, {}, {}, {}) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        state.value = GoogleMessages.Error("Timed out", "timeout")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
