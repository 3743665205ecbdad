/*
 * Only the presence of data-mx-spoiler is tested, so an empty value still counts; span tags
 * without it get no span from this handler.
 */
package app.html.spans

import io.noties.markwon.html.HtmlTag
import html.HtmlTagHandler
import io.noties.markwon.html.MarkwonHtmlRenderer as f_2
import markdown.MarkdownVisitor
import markdown.SpanBuilder
import io.noties.markwon.*

// Wraps spans carrying a data-mx-spoiler attribute in a SpoilerSpan.
class SpoilerTagHandler : HtmlTagHandler() {
    override fun supportedTags(): Collection<String> {
        return listOf("span")
    }

    override fun handle(
        visitor: MarkdownVisitor,
        renderer: f_2,
        tag: HtmlTag,
    ) {
        val spoiler = tag.attributes()["data-mx-spoiler"]
        if (spoiler != null) {
            val builder = visitor.builder
            val newSpan =
                SpoilerSpan().apply {
                    // A new spoiler starts revealed; SpoilerSpan.onClick flips this flag and
                    // redraws the widget.
                    revealed = true
                }
            SpanBuilder.setSpans(
                builder,
                newSpan,
                tag.start(),
                tag.end(),
            )
        }
    }
}
