/*
 * Handler for mx-reply. After the children are rendered, it cuts all the text after the element
 * out of `object`.c into content. Entries of `object`.d that lie inside that tail are moved onto
 * content, shifted by end, and removed from the list. A blank line is then appended before the
 * tail.
 */
package app.html.spans

import android.text.Spanned
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import io.noties.markwon.html.HtmlTag
import ln.l_2
import io.noties.markwon.*
import io.noties.markwon.html.*

class MxReplyRule : l_2() {

    override fun b(): Collection<String> = listOf("mx-reply")

    override fun a(visitor: MarkwonVisitor, renderer: f_2, element: HtmlTag) {
        // Move the content following the reply behind a blank line, keeping its spans
        l_2.c(visitor, renderer, element.a())
        val `object` = visitor.c
        val end = element.end()
        val length = `object`.c.length
        val content = gn.o_2.b_2(`object`.c.subSequence(end, length))

        val spanIterator = `object`.d.iterator()
        while (spanIterator.hasNext()) {
            // A null entry ends the scan early, leaving any later entries where they are.
            val span = spanIterator.next() ?: break
            // For example, with end 10 and length 25, an entry at 12..20 lands on content at
            // 2..10.
            if (span.b >= end && span.c <= length) {
                content.setSpan(
                    span.a,
                    span.b - end,
                    span.c - end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanIterator.remove()
            }
        }
        `object`.c.replace(end, length, "")
        `object`.c.append("\n\n")
        `object`.c(`object`.c.length, content)
        `object`.c.append(content)
    }
}
