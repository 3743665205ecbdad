package com.fenlavel.theme

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkFontRequesterTest {
    @Test
    fun offlineEmojiRequestIsCaughtAndBoldTextUsesTheBundledFont() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // No fonts provider here: the start's request fails and is logged, not thrown.
        runBlocking { coroutineScope { NetworkFontRequester().prepare(context, this) } }
        assertFalse(NetworkFontRequester.isAllowedDevice)
        val bold = createFontFamilyResolver(context).resolve(NetworkFontRequester.emojiFontFamily, FontWeight.ExtraBold)
        assertTrue(bold.value is Typeface)
    }
}
