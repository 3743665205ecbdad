/*
 * Builds one Markwon instance at construction and renders HTML message bodies through it. The
 * preprocessing plugins rewrite the raw string first. The HTML tag handlers, span plugins and
 * image plugins then turn it into spans, and the companion regexes are shared with those plugins.
 * renderHtml parses, renders and trims, then hands the same spannable to each styler; on any
 * failure it returns the input unchanged.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.compose.ui.graphics.Color
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import io.noties.markwon.PrecomputedFutureTextSetterCompat
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import app.composer.ResourceProvider
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.tag.HeadingHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import qs.Logger
import io.noties.markwon.inlineparser.EntityInlineProcessor
import io.noties.markwon.inlineparser.HtmlInlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import app.html.spans.CodeRule
import app.html.spans.DetailsRule
import app.html.spans.DetailsSpanHandler
import app.html.spans.MxReplyRule
import app.html.spans.ParagraphRule
import app.html.spans.PreCodeRule
import app.html.spans.SpoilerTagHandler
import app.html.spans.StrikethroughTagHandler

/**
 * Renders Matrix HTML message bodies into styled [CharSequence]s.
 */
class EventHtmlRenderer(
    val resources: ResourcesHolder,
    val context: Context,
    val mediaConfig: ResourceProvider,
) : KoinComponent {
    /**
     * Koin resolves these on the first read of imageLoader or mediaCache, and spanRenderer already
     * reads imageLoader during construction.
     */
    val imageLoaderLazy = inject<ImageLoader>(named("reactions"))
    val mediaCacheLazy = inject<AttachmentRepository>()
    val imageLoader: ImageLoader get() = imageLoaderLazy.value
    val mediaCache: AttachmentRepository get() = mediaCacheLazy.value
    val scope = CoroutineScope(Dispatchers.IO)

    // Colors applied to the markdown theme by HtmlStylePlugin.
    var linkColor: Color = Color.Black
    var mentionFg: Color = Color.White
    val mentionBg: Color = Color.Black

    /**
     * Declared before markdownRenderer because buildMarkdownRenderer registers it, so it must
     * already be initialised when the builder runs.
     */
    val spanRenderer = MarkdownImagePlugin(context.applicationContext, imageLoader)

    var markdownRenderer: Markwon = buildMarkdownRenderer()
    /**
     * A read-only view of the plugins built at construction; it is not refreshed if
     * markdownRenderer is reassigned.
     */
    val plugins: List<MarkwonPlugin> = Collections.unmodifiableList(markdownRenderer.plugins)

    fun buildMarkdownRenderer(): Markwon {
        val builder = Markwon.builder(context)
        builder.usePlugin(StrikethroughPlugin())
        val htmlPlugin = HtmlPlugin.create()
        htmlPlugin.addHandler(DetailsRule())
        htmlPlugin.addHandler(HeadingHandler())
        htmlPlugin.addHandler(ParagraphRule(ResourceProvider(resources.resources)))
        htmlPlugin.addHandler(MxReplyRule())
        htmlPlugin.addHandler(PreCodeRule())
        htmlPlugin.addHandler(CodeRule())
        htmlPlugin.addHandler(SpoilerTagHandler())
        htmlPlugin.addHandler(StrikethroughTagHandler())
        // These plugins go straight into the builder's plugin list.
        for (plugin in listOf(
            htmlPlugin,
            HtmlStylePlugin(this),
            MxReplyStripPlugin(),
            ListSpacingPlugin(),
            EmoticonImagePlugin(this),
            InlineImagePlugin(),
        )) {
            // The processMarkdown hooks run in this list's order. The reply prefix is stripped and
            // list spacing fixed before emoticon images are rewritten, and InlineImagePlugin then
            // self-closes every img tag, including the rewritten ones.
            builder.usePlugin(plugin)
        }
        builder.usePlugin(spanRenderer)
        builder.usePlugin(DetailsSpanHandler(this))
        // Starts with no inline or delimiter processors, so only inline HTML and entities such as
        // &amp; are parsed, while emphasis, links and backticks stay literal.
        val emojiExt = MarkwonInlineParser.factoryBuilderNoDefaults()
        emojiExt.addInlineProcessor(HtmlInlineProcessor())
        emojiExt.addInlineProcessor(EntityInlineProcessor())
        builder.usePlugin(MarkwonInlineParserPlugin.create(emojiExt))
        builder.usePlugin(MediaTypePlugin())
        builder.textSetter(PrecomputedFutureTextSetterCompat.create())
        return builder.build()
    }

    /**
     * The stylers get the trimmed spannable in argument order and change it in place.
     */
    fun renderHtml(markdown: String, style: EventHtmlStyle, vararg stylers: SpannableStyler): CharSequence {
        return try {
            val node = markdownRenderer.parse(markdown)
            val spannable = SpannableString.valueOf(markdownRenderer.render(node).trim())
            stylers.forEach { it.apply(spannable, style) }
            spannable
        } catch (t: Throwable) {
            Logger.error("Fail to render $markdown to html")
            markdown
        }
    }

    companion object {
        /**
         * Each match takes the leading whitespace and a double-quoted value only, so ` width="32"`
         * is removed whole while width=32 is not.
         */
        val heightAttrRegex = Regex("\\s+height=\"([^\"]*)\"")
        val widthAttrRegex = Regex("\\s+width=\"([^\"]*)\"")
        /**
         * Example: `Hi<br/><ul>` becomes `Hi<ul>`, and \b keeps it from matching a tag such as
         * `<ulx>`.
         */
        val brBeforeListRegex = Regex("<br\\s*/?\\s*>(?=<(ul|ol)\\b)")
        /**
         * Matches a close tag followed by text or by the end of input, so `</ul>Next` gains a
         * newline, while `</ul> ` and `</ul><p>` stay as they are.
         */
        val ulCloseRegex = Regex("</ul>(?![\\s<])")
        val olCloseRegex = Regex("</ol>(?![\\s<])")
    }

    fun interface SpannableStyler {
        fun apply(spannable: Spannable, style: EventHtmlStyle)
    }
}
