/*
 * Handler for the p tag: it renders the children when element.b() holds, then covers the paragraph
 * with an ExtraLineHeightSpan whose extraAscent and extraDescent are 4dp each, converted to
 * pixels.
 */
package app.html.spans

import android.util.TypedValue
import app.composer.ResourcesHolder
import io.noties.markwon.MarkwonVisitor
import gn.o_2
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import io.noties.markwon.html.HtmlTag
import ln.l_2
import io.noties.markwon.*
import io.noties.markwon.html.*

class ParagraphRule(private val context: ResourcesHolder) : l_2() {

    override fun b(): Collection<String> = listOf("p")

    override fun a(visitor: MarkwonVisitor, renderer: f_2, element: HtmlTag) {
        if (element.b()) {
            l_2.c(visitor, renderer, element.a())
        }

        val metrics = context.resources.displayMetrics
        val unit = TypedValue.COMPLEX_UNIT_DIP
        // DIP conversion multiplies by the screen density, for example 4dp at density 2.75 gives
        // 11.0, and toInt truncates that to 11 px.
        val startUnit = TypedValue.applyDimension(unit, 4f, metrics).toInt()
        val endUnit = TypedValue.applyDimension(unit, 4f, metrics).toInt()
        o_2.e(
            visitor.c,
            ExtraLineHeightSpan(
                extraAscent = startUnit,
                extraDescent = endUnit,
            ),
            element.start(),
            element.end()
        )
    }
}
