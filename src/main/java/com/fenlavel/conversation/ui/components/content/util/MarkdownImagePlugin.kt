package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.Disposable
import coil3.request.ImageRequest
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.AsyncDrawableScheduler
import io.noties.markwon.image.DrawableUtils
import io.noties.markwon.image.ImageSpanFactory
import org.commonmark.node.Image

/**
 * Loads the images of rendered HTML (`<img>`, emoticons) into Markwon's async drawables through
 * the given Coil loader, which resolves media URIs (mxc) itself.
 */
class MarkdownImagePlugin(
    private val context: Context,
    private val imageLoader: ImageLoader,
) : AbstractMarkwonPlugin() {
    private val loader = object : AsyncDrawableLoader() {
        private val requests = HashMap<AsyncDrawable, Disposable>()

        override fun load(drawable: AsyncDrawable) {
            var settled = false
            val request = ImageRequest.Builder(context)
                .data(drawable.destination)
                .target(
                    onSuccess = { image ->
                        // A result that arrives after cancel() is dropped.
                        if (synchronized(requests) { (requests.remove(drawable) != null || !settled).also { settled = true } }) {
                            val result = image.asDrawable(context.resources)
                            DrawableUtils.applyIntrinsicBoundsIfEmpty(result)
                            drawable.result = result
                        }
                    },
                    onError = { synchronized(requests) { requests.remove(drawable); settled = true } },
                )
                .build()
            val disposable = imageLoader.enqueue(request)
            synchronized(requests) {
                if (!settled) {
                    requests[drawable] = disposable
                    settled = true
                }
            }
        }

        override fun cancel(drawable: AsyncDrawable) {
            synchronized(requests) { requests.remove(drawable) }?.dispose()
        }

        override fun placeholder(drawable: AsyncDrawable): Drawable? = null
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(Image::class.java, ImageSpanFactory())
    }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.asyncDrawableLoader(loader)
    }

    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        AsyncDrawableScheduler.unschedule(textView)
    }

    override fun afterSetText(textView: TextView) {
        AsyncDrawableScheduler.schedule(textView)
    }
}
