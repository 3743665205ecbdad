package com.fenlavel.conversation.ui.components.content

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.di.initKoin
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A message's HTML body, rendered by the app's renderer, shows in the message text with its bold run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextContentFormattingTest {
    @After
    fun stop() = stopKoin()

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theBodyShowsWithItsBoldRun() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The image loaders are not yet defined by the app's modules.
        val loaders = module { single(named("reactions")) { ImageLoader(context) } }
        val renderer = startKoin { initKoin(context, listOf(loaders)) }.koin.get<EventHtmlRenderer>()
        val body = renderer.renderHtml("<p>Hi <strong>there</strong></p>", EventHtmlStyle(Color.Blue, Color.White, null, false))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TextContent(text = SpannedWrapper(body as Spanned)) }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = textViews(controller.get().findViewById<View>(android.R.id.content)!!).single().text as Spanned
        assertEquals("Hi there", shown.toString().trim())
        val bold = shown.getSpans(0, shown.length, StrongEmphasisSpan::class.java).single()
        assertEquals("there", shown.substring(shown.getSpanStart(bold), shown.getSpanEnd(bold)))
        controller.pause().stop().destroy()
    }
}
