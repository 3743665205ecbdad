/*
 * Sets a StrikethroughSpan over the range of each s or del tag in the visitor's builder.
 */
package app.html.spans

import android.text.style.StrikethroughSpan
import io.noties.markwon.html.HtmlTag
import html.HtmlTagHandler
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import markdown.MarkdownVisitor
import markdown.SpanBuilder
import io.noties.markwon.*
import io.noties.markwon.html.*

class StrikethroughTagHandler : HtmlTagHandler() {
    override fun supportedTags(): Collection<String> {
        return listOf("s", "del")
    }

    override fun handle(
        visitor: MarkdownVisitor,
        renderer: f_2,
        tag: HtmlTag,
    ) {
        // Block tags have their children visited before the span is set; inline tags skip that
        // step.
        if (tag.isBlock()) {
            visitChildren(visitor, renderer, tag.asBlock())
        }
        val builder = visitor.builder
        SpanBuilder.setSpans(
            builder,
            StrikethroughSpan(),
            tag.start(),
            tag.end(),
        )
    }
}
