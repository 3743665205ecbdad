package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.compose.ui.graphics.Color
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import gn.DefaultTextSetter
import gn.MarkdownRenderer
import gn.MarkdownRendererBuilder
import gn.RendererPlugin
import hn.StrikethroughPlugin
import app.composer.ResourceProvider
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ln.TableExtPlugin
import on.LevelTagHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import qs.Logger
import rn.EmojiRootPlugin
import rn.EmojiShortcutPlugin
import rn.InlineParser
import rn.InlineParserPlugin
import app.html.spans.CodeRule
import app.html.spans.DetailsExtension
import app.html.spans.DetailsSpanHandler
import app.html.spans.DivExtension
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
    val imageLoaderLazy = inject<ImageLoader>(named("reactions"))
    val mediaCacheLazy = inject<AttachmentRepository>()
    val imageLoader: ImageLoader get() = imageLoaderLazy.value
    val mediaCache: AttachmentRepository get() = mediaCacheLazy.value
    val scope = CoroutineScope(Dispatchers.IO)

    // Colors applied to the markdown theme by HtmlStylePlugin.
    var linkColor: Color = Color.b
    var mentionFg: Color = Color.e
    val mentionBg: Color = Color.b

    /**
     * Must stay above markdownRenderer, because buildMarkdownRenderer reads spanRenderer and
     * property initializers run top to bottom. Reading imageLoader here also resolves the injected
     * "reactions" loader during construction.
     */
    val spanRenderer = MarkdownImagePlugin(context.applicationContext, object {}, imageLoader)

    var markdownRenderer: MarkdownRenderer = buildMarkdownRenderer()
    /**
     * A read-only view of the plugin list of the renderer built at construction. Reassigning
     * markdownRenderer does not update it.
     */
    val plugins: List<RendererPlugin> = Collections.unmodifiableList(markdownRenderer.plugins)

    fun buildMarkdownRenderer(): MarkdownRenderer {
        val builder = MarkdownRendererBuilder(context)
        builder.usePlugin(StrikethroughPlugin())
        val htmlPlugin = TableExtPlugin()
        htmlPlugin.addHandler(DetailsExtension())
        htmlPlugin.addHandler(DivExtension())
        htmlPlugin.addHandler(LevelTagHandler(1))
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
            builder.plugins.add(plugin)
        }
        builder.usePlugin(spanRenderer)
        builder.usePlugin(DetailsSpanHandler(this))
        val emojiExt = InlineParser.Builder()
        val processors = emojiExt.processors
        processors.add(EmojiRootPlugin())
        processors.add(EmojiShortcutPlugin())
        builder.usePlugin(InlineParserPlugin(emojiExt))
        builder.usePlugin(MediaTypePlugin())
        builder.textSetter = DefaultTextSetter()
        return builder.build()
    }

    /**
     * Any failure, including one inside a styler, returns the raw input unstyled. Rendered text is
     * trimmed before the stylers run, and each styler mutates the same spannable in argument
     * order.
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
         * Compiled once and shared by the plugins. The attribute patterns also consume the leading
         * whitespace, so ` width="32"` is removed whole. The list patterns use lookaheads, so only
         * the `<br>` is dropped and only a newline is inserted, e.g. `</ul>Text` becomes
         * `</ul>\nText`.
         */
        val heightAttrRegex = Regex("\\s+height=\"([^\"]*)\"")
        val widthAttrRegex = Regex("\\s+width=\"([^\"]*)\"")
        val brBeforeListRegex = Regex("<br\\s*/?\\s*>(?=<(ul|ol)\\b)")
        val ulCloseRegex = Regex("</ul>(?![\\s<])")
        val olCloseRegex = Regex("</ol>(?![\\s<])")
    }

    /**
     * Runs on the rendered spannable, and is never called when rendering throws.
     */
    fun interface SpannableStyler {
        fun apply(spannable: Spannable, style: EventHtmlStyle)
    }
}
