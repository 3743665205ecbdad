// Stand-in: members of Markwon's HTML tags and renderer (served) under their shipped one-letter
// names. Kotlin callers add `import io.noties.markwon.html.*`.
@file:JvmName("HtmlMinifiedMembers")
package io.noties.markwon.html

import io.noties.markwon.MarkwonVisitor

/** isBlock() */
fun HtmlTag.b(): Boolean = isBlock

/** getAsBlock() */
fun HtmlTag.a(): HtmlTag.Block = asBlock

/** getAsBlock(), as the app's handlers call it */
fun HtmlTag.asBlock(): HtmlTag.Block = getAsBlock()

/** children() */
fun HtmlTag.Block.e(): List<HtmlTag.Block> = children()

/** tagHandler(name) */
fun MarkwonHtmlRenderer.W(name: String): TagHandler? = tagHandler(name)

/** handle(visitor, renderer, tag) */
fun TagHandler.a(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, tag: HtmlTag) = handle(visitor, renderer, tag)
