/*
 * Handler for the details tag. It renders each closed child, using the handler renderer.W finds
 * for the child's name or else l_2.c when child.b() holds. It records the range of the summary
 * child. If one was found, it marks the summary with a DetailsSummarySpan and the whole element
 * with a DetailsParsingSpan, which DetailsSpanHandler later turns into a collapsible block.
 */
package app.html.spans

import android.text.Spanned
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import io.noties.markwon.html.HtmlTag
import ln.l_2
import io.noties.markwon.*
import io.noties.markwon.html.*

class DetailsRule : l_2() {

    override fun b(): Collection<String> {
        return setOf("details")
    }

    override fun a(visitor: MarkwonVisitor, renderer: f_2, element: HtmlTag) {
        // -1 means no summary has been seen yet; if there are several summaries, the last closed
        // one wins.
        var summaryStart: Int = -1
        var summaryEnd: Int = -1
        for (child in element.a().e()) {
            // Children that are not closed are neither rendered nor taken as the summary.
            if (!child.isClosed()) continue

            if ("summary" == child.name()) {
                summaryStart = child.start()
                summaryEnd = child.end()
            }

            val handler = renderer.W(child.name())
            if (handler != null) {
                handler.a(visitor, renderer, child)
            } else if (child.b()) {
                l_2.c(visitor, renderer, child.a())
            }
        }

        // Without a summary no spans are set, so the element stays fully shown and cannot be
        // collapsed.
        if (summaryEnd > -1 && summaryStart > -1) {
            val text = visitor.c
            // Captures the summary text as it stands now, so the handler can rebuild the header
            // from it later.
            val summarySpan = DetailsSummarySpan(text.subSequence(summaryStart, summaryEnd))
            text.setSpan(summarySpan, summaryStart, summaryEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(
                DetailsParsingSpan(summarySpan),
                element.start(),
                element.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
