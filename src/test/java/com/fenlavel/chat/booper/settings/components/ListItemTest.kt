package com.fenlavel.chat.booper.settings.components

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListItemTest {
    private val density = ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.density

    /** Lays out a full-width settings list item; gives its size and the x of its headline and trailing slot. */
    private fun laidOut(supporting: Boolean): Triple<IntSize, Float, Float> {
        var size = IntSize.Zero
        var headlineX = 0f
        var trailingX = 0f
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            ListItemContent(
                headlineContent = { Box(Modifier.size(24.dp).onGloballyPositioned { headlineX = it.positionInParent().x }) },
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { size = it.size },
                supporting = if (supporting) ({ Box(Modifier.size(16.dp)) }) else null,
                leading = { Box(Modifier.size(24.dp)) },
                trailing = { Box(Modifier.size(24.dp).onGloballyPositioned { trailingX = it.positionInParent().x }) },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(size, headlineX, trailingX)
    }

    @Test
    fun oneLineItemsAreSmallTwoLineItemsMediumAndSlotsKeepTheirPadding() {
        val (oneLine, headlineX, trailingX) = laidOut(supporting = false)
        assertEquals((56 * density).toInt(), oneLine.height)
        assertEquals((72 * density).toInt(), laidOut(supporting = true).first.height)
        // The text starts after the start padding and the leading slot; the trailing slot ends at the end padding.
        assertEquals((16 + 24) * density, headlineX, 1f)
        assertEquals(oneLine.width - (16 + 24) * density, trailingX, 1f)
    }
}
