package app.text2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkFixerTest {
    @Test
    fun aLinkThatWasAlreadyThereWinsOverTheDetectedOne() {
        val text = SpannableString("open example.com please")
        text.setSpan(URLSpan(" https://other.org "), 5, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        LinkFixer.linkify(text)
        assertEquals(listOf("https://other.org"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
    }

    @Test
    fun aLinkClosedByAnUnbalancedParenthesisKeepsItsSchemeWithoutTheParenthesis() {
        val text = SpannableString("(see example.com/a)")
        LinkFixer.linkify(text)
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("http://example.com/a", link.url)
        assertEquals("example.com/a", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
    }
}
