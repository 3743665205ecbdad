/*
 * Draws a custom emoji image in place of its shortcode text inside a Spannable, and draws the
 * `:shortcode:` text while no image is available. The first getSize call starts an asynchronous
 * load on a scope shared by every instance. getSize and draw both size the image from the paint's
 * text size, so measuring and drawing agree. When a load produces an image, the span is removed
 * and re-added on the main thread so the text re-measures it, because the new drawable changes the
 * width getSize reports.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.style.ReplacementSpan
import android.view.View
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.media.AttachmentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import qs.Logger
import androidx.core.net.toFile

/**
 * A span that displays a custom emoji image for a shortcode.
 *
 * The shortcode text (e.g. `:wave:`) stays in the Spannable and the image from
 * the custom emoji pack is drawn in its place.
 *
 * Until the image is loaded (or if it cannot be loaded), the `:shortcode:` text
 * is drawn instead.
 */
class CustomEmojiSpan(
    private val textColor: Int?,
    val packId: String,
    val shortcode: String,
    val mxcUrl: String,
    val label: String?,
) : ReplacementSpan(), KoinComponent {

    // Text drawn while no image is loaded.
    val displayText: String = ":$shortcode:"

    /**
     * These are resolved lazily from Koin on first use, so constructing a span does not touch the
     * container. The image loader is the one registered under the reactions qualifier.
     */
    private val context by lazy { get<Context>() }
    private val imageLoader by lazy { get<ImageLoader>(named("reactions")) }
    private val attachmentRepository by lazy { get<AttachmentRepository>() }

    /**
     * Null until a load succeeds; loadImage sets it on the main dispatcher. Once it is set,
     * getSize and draw switch from text to the image.
     */
    var drawable: Drawable? = null
    /**
     * Prevents a second load from starting while one is in flight; getSize sets it and loadImage's
     * finally block clears it.
     */
    private var isLoading = false
    private var viewRef = WeakReference<View?>(null)
    // Keep a weak reference to the Spannable for span invalidation after download.
    private var spannableRef = WeakReference<android.text.Spannable?>(null)

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val d = drawable
        val fontSize = paint.textSize
        // The image height is 1.35 times the text size, and at least 1 px: a 20 px font gives 27
        // px.
        val targetHeight = maxOf(1, (fontSize * 1.35f).roundToInt())

        // Remembers the text being measured so loadImage can re-set this span on it later.
        if (text is Spannable) spannableRef = WeakReference<Spannable?>(text)

        if (d == null && !isLoading) {
            // Kick off loading on first measure.
            isLoading = true
            scope.launch { loadImage(targetHeight) }
        }

        if (fm != null && d != null) {
            // Expand the vertical metrics so the replacement remains visually
            // large enough while still sitting on the line's baseline.
            val defaultHeight = paint.fontMetricsInt.let { it.descent - it.ascent }
            // Half of the extra height goes above and half below. For example, a target of 27 and
            // a default of 23 give an expand of 4, so ascent and descent each move by 2. An odd
            // remainder pixel is dropped by the integer division.
            val expand = (targetHeight - defaultHeight)
            if (expand > 0) {
                fm.ascent = paint.fontMetricsInt.ascent - (expand / 2)
                fm.top = paint.fontMetricsInt.top - (expand / 2)
                fm.descent = paint.fontMetricsInt.descent + (expand / 2)
                fm.bottom = paint.fontMetricsInt.bottom + (expand / 2)
            }
        }

        return measureWidth(d, targetHeight, paint)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val d = drawable
        if (d != null) {
            val fontSize = paint.textSize
            val targetHeight = maxOf(1, (fontSize * 1.35f).roundToInt())
            val width = measureWidth(d, targetHeight, paint)
            // Puts the bottom of the image on the font's descent line: y 100, descent 5 and height
            // 27 give bounds from 78 to 105.
            val centeredY = y + paint.fontMetricsInt.descent - targetHeight
            d.setBounds(x.roundToInt(), centeredY, x.roundToInt() + width, centeredY + targetHeight)
            d.draw(canvas)
        } else {
            val origColor = paint.color
            textColor?.let { paint.color = it }
            canvas.drawText(displayText, x, y.toFloat(), paint)
            paint.color = origColor
        }
    }

    /**
     * Without a drawable the width is that of the shortcode text. Otherwise the image is scaled to
     * targetHeight and keeps its aspect ratio, so 64x32 at height 27 gives 54. A drawable with no
     * intrinsic width is treated as square, and its height is clamped to 1 so the division never
     * divides by zero.
     */
    private fun measureWidth(d: Drawable?, targetHeight: Int, paint: Paint): Int {
        if (d == null) return paint.measureText(displayText, 0, displayText.length).toInt()
        val iw = d.intrinsicWidth
        if (iw <= 0) return targetHeight
        val ih = d.intrinsicHeight
        return ((targetHeight * iw).toFloat() / maxOf(1, ih)).roundToInt()
    }

    private suspend fun loadImage(targetHeight: Int) {
        try {
            // Only mxc URIs go through the attachment repository, which first fetches the media
            // and then waits until the download settles. Any other URL leaves localUri null.
            val localUri = if (mxcUrl.isMxcUri()) {
                attachmentRepository.fetchAttachmentForType(mxcUrl, AttachmentType.MEDIA)
                attachmentRepository.awaitDownloadedOrNull(
                    mxcOrUrl = mxcUrl,
                    reason = AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE,
                    waitForFinalResult = true,
                )?.localUri
            } else {
                null
            }

            val target = imageLoader
            // The downloaded file is used only if it parses as a file URI and exists; otherwise
            // coil receives the original URL.
            val requestData = localUri?.takeIf {
                try {
                    Uri.parse(it).toFile().exists()
                } catch (e: Throwable) {
                    false
                }
            } ?: mxcUrl
            val request = ImageRequest.Builder(context)
                .data(requestData)
                .size(coil3.size.Size(targetHeight, targetHeight))
                .allowHardware(false)
                .build()

            val result = target.execute(request)
            if (result is SuccessResult) {
                withContext(Dispatchers.Main.immediate) {
                    drawable = result.image.asDrawable(context.resources)
                }
            }
        } catch (t: Throwable) {
            Logger.e(t, "Failed to load custom emoji image: $mxcUrl")
        } finally {
            withContext(Dispatchers.Main.immediate) {
                isLoading = false
                // Re-set the span and relayout the view so the loaded drawable is measured and drawn.
                val s = spannableRef.get()
                // Only a loaded drawable re-sets the span: re-measuring after a failed load would
                // start the next load at once.
                if (s != null && drawable != null) {
                    val sStart = s.getSpanStart(this@CustomEmojiSpan)
                    val sEnd = s.getSpanEnd(this@CustomEmojiSpan)
                    if (sStart != -1 && sEnd != -1) {
                        val flags = s.getSpanFlags(this@CustomEmojiSpan)
                        s.removeSpan(this@CustomEmojiSpan)
                        s.setSpan(this@CustomEmojiSpan, sStart, sEnd, flags)
                    }
                }
                val view = viewRef.get()
                view?.requestLayout()
                view?.invalidate()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance. SupervisorJob keeps one failed load from cancelling the
         * others, and the IO dispatcher runs downloads off the main thread.
         */
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
