package app.html.spans

import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.test.core.app.ApplicationProvider
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HtmlSpansTest {
    private fun render(html: String): Spanned {
        // The message renderer's HTML plugin with the app's own tag rules.
        val plugin = HtmlPlugin.create()
            .addHandler(StrikethroughTagHandler())
            .addHandler(CodeRule())
            .addHandler(PreCodeRule())
            .addHandler(SpoilerTagHandler())
        return Markwon.builder(ApplicationProvider.getApplicationContext()).usePlugin(plugin).build()
            .toMarkdown(html)
    }

    private fun Spanned.covered(span: Any) = subSequence(getSpanStart(span), getSpanEnd(span)).toString()

    @Test
    fun messageHtmlBecomesStyledSpans() {
        val text = render("<p><del>gone</del> and <code>x = 1</code> and <span data-mx-spoiler>hidden</span></p>")
        assertEquals("gone", text.covered(text.getSpans(0, text.length, StrikethroughSpan::class.java).single()))
        val code = text.getSpans(0, text.length, HtmlCodeSpan::class.java).single()
        assertEquals("x = 1", text.covered(code))
        assertEquals(false, code.block)
        assertEquals("hidden", text.covered(text.getSpans(0, text.length, SpoilerSpan::class.java).single()))

        // Code inside <pre> is drawn as a block.
        val block = render("<pre><code>fun main() {}</code></pre>")
        assertTrue(block.getSpans(0, block.length, HtmlCodeSpan::class.java).single().block)
    }
}
