package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.di.initKoin
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventHtmlRendererTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val style = EventHtmlStyle(Color.Blue, Color.White, null, false)

    @After
    fun stop() = stopKoin()

    private fun renderer(): EventHtmlRenderer {
        // The image loaders are not yet defined by the app's modules.
        val loaders = module { single(named("reactions")) { ImageLoader(context) } }
        return startKoin { initKoin(context, listOf(loaders)) }.koin.get()
    }

    @Test
    fun rendersMatrixHtmlWithoutTheReplyFallback() {
        val text = renderer().renderHtml(
            "<mx-reply><blockquote>quoted</blockquote></mx-reply><p>Hi <strong>there</strong> &amp; more</p><del>old</del>",
            style,
        ) as Spanned
        // Markwon's HTML parser takes del for a block.
        assertEquals(listOf("Hi there & more", "old"), text.lines().filter { it.isNotBlank() })
        val strong = text.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
        assertEquals("there", text.substring(text.getSpanStart(strong), text.getSpanEnd(strong)))
        val strike = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals("old", text.substring(text.getSpanStart(strike), text.getSpanEnd(strike)))
    }

    @Test
    fun imagesLoseTheirSizeAndEmoticonsWithoutMxcSourceStay() {
        val plugin = EmoticonImagePlugin(renderer())
        assertEquals(
            "<img src=\"https://a/b.png\" alt=\"x\">",
            plugin.processMarkdown("<img src=\"https://a/b.png\" width=\"32\" height=\"32\" alt=\"x\">"),
        )
        val web = "<img data-mx-emoticon src=\"https://a/b.png\">"
        assertEquals(web, plugin.processMarkdown(web))
    }

    @Test
    fun imageTagsAreSelfClosedOnce() {
        val plugin = InlineImagePlugin()
        assertEquals("<img src=\"https://a/b.png\"/>", plugin.processMarkdown("<img src=\"https://a/b.png\">"))
        assertEquals("<img src=\"https://a/b.png\"/>", plugin.processMarkdown("<img src=\"https://a/b.png\"/>"))
    }
}
