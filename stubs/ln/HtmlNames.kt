// Stand-in: Markwon's HTML plugin (served, io.noties.markwon.html) under the minified names the
// app's HTML rules use: l_2 a tag handler whose b() names its tags and a(...)
// handles one, with c(...) visiting a block's children.
package ln

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.MarkwonHtmlRenderer
import io.noties.markwon.html.TagHandler

abstract class l_2 : TagHandler() {
    /** supportedTags */
    abstract fun b(): Collection<String>

    /** handle */
    abstract fun a(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, element: HtmlTag)

    override fun supportedTags(): Collection<String> = b()

    override fun handle(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, tag: HtmlTag) = a(visitor, renderer, tag)

    companion object {
        /** visitChildren */
        @JvmStatic
        fun c(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, block: HtmlTag.Block) =
            VisitChildren.visit(visitor, renderer, block)
    }

    private object VisitChildren : TagHandler() {
        override fun handle(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, tag: HtmlTag) {}
        override fun supportedTags(): Collection<String> = emptyList()
        fun visit(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, block: HtmlTag.Block) =
            visitChildren(visitor, renderer, block)
    }
}
