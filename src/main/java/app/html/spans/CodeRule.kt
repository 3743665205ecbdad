/*
 * Handler for the code tag: b names the tag, and a passes o_2.e the visitor's text, a new inline
 * HtmlCodeSpan built from visitor.a.a, and the tag's start and end.
 */
package app.html.spans

import io.noties.markwon.MarkwonVisitor
import gn.o_2
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import io.noties.markwon.html.HtmlTag
import ln.l_2
import io.noties.markwon.*

class CodeRule : l_2() {
    override fun b(): Collection<String> = listOf("code")

    override fun a(visitor: MarkwonVisitor, renderer: f_2, element: HtmlTag) {
        o_2.e(visitor.c, HtmlCodeSpan(visitor.a.a), element.start(), element.end())
    }
}
