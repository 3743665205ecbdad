package com.fenlavel.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import harness.resumeComposeFrames
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwipeToDismissTest {
    @Test
    fun aRowSwipedPastItsThresholdIsDismissedOnce() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = DismissState(DismissValue.Default)
        var dismissed = 0
        activity.setContent {
            SwipeToDismiss(
                state = state,
                dismissThresholds = 0.5f,
                velocityThreshold = 100.dp,
                background = {},
                onDismissed = { dismissed++ },
            ) { Box(Modifier.size(100.dp, 40.dp)) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, dismissed)

        activity.lifecycleScope.launch { state.snapTo(DismissValue.DismissedToStart) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
    }

    @Test
    fun theRowsContentKeepsItsStateWhenASwipeStarts() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = DismissState(DismissValue.Default)
        var created = 0
        activity.setContent {
            SwipeToDismiss(
                state = state,
                dismissThresholds = 0.5f,
                velocityThreshold = 100.dp,
                background = {},
                onDismissed = {},
            ) {
                remember { created++ }
                Box(Modifier.size(100.dp, 40.dp))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, created)

        // A short drag, well under the threshold: the row moves but stays.
        state.performDrag(-10f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-10f, state.offset.value, 0.5f)
        assertEquals(1, created)
    }
}
