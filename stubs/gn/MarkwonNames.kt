// Stand-in: Markwon core (served, io.noties.markwon) under the minified names the app's HTML
// rules use: o_2 the SpannableBuilder's static helpers and its reversed-span builder, a_2 a plugin whose e(TextView) runs after the text is set.
package gn

import android.text.SpannableStringBuilder
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.SpannableBuilder

object o_2 {
    /** SpannableBuilder.setSpans: sets one span or each span of an array over start..end. */
    @JvmStatic
    fun e(builder: SpannableBuilder, spans: Any?, start: Int, end: Int) = SpannableBuilder.setSpans(builder, spans, start, end)

    /** A SpannableStringBuilder over the given text (Markwon's reversed-span builder). */
    open class b_2(text: CharSequence) : SpannableStringBuilder(text)
}

abstract class a_2 : AbstractMarkwonPlugin() {
    /** afterSetText */
    open fun e(textView: TextView) {}

    override fun afterSetText(textView: TextView) = e(textView)
}
