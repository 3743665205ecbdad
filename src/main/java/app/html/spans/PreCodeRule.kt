/*
 * Handler for the pre tag: among the entries visitor.c.d returns for the tag's range, it finds
 * those holding an HtmlCodeSpan and sets block on the first, so that span draws its background as
 * a block.
 */
package app.html.spans

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import io.noties.markwon.html.HtmlTag
import ln.l_2
import io.noties.markwon.*

class PreCodeRule : l_2() {
    override fun b(): Collection<String> = listOf("pre")

    override fun a(visitor: MarkwonVisitor, renderer: f_2, element: HtmlTag) {
        val spans = visitor.c.d(element.start(), element.end())
            .filter { it.a is HtmlCodeSpan }
        if (spans.isNotEmpty()) {
            (spans.first().a as HtmlCodeSpan).block = true
        }
    }
}
