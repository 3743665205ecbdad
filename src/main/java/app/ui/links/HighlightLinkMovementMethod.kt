/*
 * Handles touches on TextView links. On ACTION_DOWN it finds the ClickableSpan under the finger,
 * covers it with a BackgroundColorSpan in the view's highlight color, selects it, and, if
 * urlHandler is set, posts a LongPressRunnable after the system long-press timeout. Moves cancel
 * that pending task once the finger leaves the pressed span and move the highlight. ACTION_UP
 * clicks the span only if it is still the pressed one and no long press fired, and both up and
 * cancel reset all gesture state. The highlight span is kept in a view tag so clearHighlight can
 * find it, and `highlighting` makes repeated applies or removals no-ops.
 */
package app.ui.links

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.media3.effect.w_2
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.content.MapViewFactory
import com.fenlavel.conversation.ui.components.content.util.LinkSpan
import java.net.URL

/**
 * [LinkMovementMethod] that highlights the touched link and reports long presses on it.
 */
open class HighlightLinkMovementMethod: LinkMovementMethod() {
    /**
     * Handler consulted when a link is long-pressed.
     */

    var urlHandler: w_2? = null

    /**
     * True while a highlight span is on the text. Because of this flag, a move onto a second span
     * does not highlight it until the first highlight has been cleared.
     */
    var highlighting = false
    /**
     * The span under the finger at ACTION_DOWN, or null when the down missed every link, in which
     * case the whole gesture returns false.
     */
    var pressedSpan: ClickableSpan? = null
    /**
     * Compared with each event's view hash, so the auto-link reset runs again whenever events come
     * from a view with a different hash.
     */
    var lastViewHash = 0
    /**
     * The pending long-press task, or null when none is posted; it is removed on leaving the span,
     * on up and on cancel.
     */
    var longPressTask: LongPressRunnable? = null
    /**
     * Set by LongPressRunnable; while true, ACTION_UP skips the click and moves leave the
     * highlight off. Up and cancel reset it.
     */
    var longPressTriggered = false
    /**
     * Reused for every event, so no rectangle is allocated per touch.
     */
    val lineBounds = RectF()

    /**
     * SPAN_INCLUSIVE_INCLUSIVE lets the highlight grow if text is inserted at its edges. The span
     * is stored in the view tag because clearHighlight removes it through view.text, not through
     * this buffer.
     */
    fun highlightSpan(view: TextView, span: ClickableSpan, buffer: Spannable) {
        if (highlighting) return

        highlighting = true
        val start = buffer.getSpanStart(span)
        val end = buffer.getSpanEnd(span)

        val underline = BackgroundColorSpan(view.highlightColor)
        buffer.setSpan(underline, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        view.setTag(R.id.bettermovementmethod_highlight_background_span, underline)
        Selection.setSelection(buffer, start, end)
    }

    /**
     * Removes the tagged span and the selection; calling it when nothing is highlighted does
     * nothing.
     */
    fun clearHighlight(view: TextView) {
        if (!highlighting) return

        highlighting = false
        val buffer = view.text as Spannable
        val underline = view.getTag(R.id.bettermovementmethod_highlight_background_span) as BackgroundColorSpan?
        buffer.removeSpan(underline)
        Selection.removeSelection(buffer)
    }

    final override fun onTouchEvent(
        view: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // Clears the auto-link mask the first time a view is seen.
        if (lastViewHash != view.hashCode()) {
            lastViewHash = view.hashCode()
            // With the mask at 0, later setText calls add no automatic links, while spans already
            // in the text stay.
            view.autoLinkMask = 0
        }
        var touchedSpan: ClickableSpan? = null

        // Moves touch coordinates into layout space. For example, touch x 120 with
        // totalPaddingLeft 16 and scrollX 0 gives x 104.
        val x = (event.x.toInt() - view.totalPaddingLeft + view.scrollX)
        val y = (event.y.toInt() - view.totalPaddingTop + view.scrollY)

        val layout = view.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // getOffsetForHorizontal clamps a touch past the end of a short line to the last
        // character. Checking the line's real box keeps such a touch from hitting a link that ends
        // the line.
        val lineLeft = layout.getLineLeft(line)
        lineBounds.left = lineLeft
        lineBounds.top = layout.getLineTop(line).toFloat()
        lineBounds.right = lineLeft + layout.getLineWidth(line)
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        if (lineBounds.contains(x.toFloat(), y.toFloat())) {
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            for (span in links) {
                if (span is ClickableSpan) {
                    touchedSpan = span
                    break
                }
            }
        }

        // pressedSpan changes only on down, so later events compare against the original link.
        // isTouchStarted is also the return value, so the view consumes the rest of the gesture
        // only when it began on a link.
        if (event.action == MotionEvent.ACTION_DOWN) pressedSpan = touchedSpan
        val isTouchStarted = pressedSpan != null

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchedSpan?.let {
                    highlightSpan(view, it, buffer)
                }
                if (isTouchStarted && urlHandler != null) {
                    // touchedSpan is non-null here because pressedSpan was just set to it and
                    // isTouchStarted requires pressedSpan to be non-null.
                    val longPressCapture = LongPressCapture(
                        outer = this,
                        view = view,
                        span = touchedSpan!!
                    )
                    longPressTask = LongPressRunnable().apply {
                        capture = longPressCapture
                    }
                    view.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout().toLong())
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Leaving the pressed span, onto another span or onto plain text, cancels the
                // pending long press; returning to it does not post a new one.
                if (touchedSpan != pressedSpan && longPressTask != null) {
                    view.removeCallbacks(longPressTask)
                    longPressTask = null
                }

                if (longPressTriggered) return isTouchStarted
                if (touchedSpan != null) {
                    highlightSpan(view, touchedSpan, buffer)
                } else {
                    clearHighlight(view)
                }
            }

            MotionEvent.ACTION_UP -> {
                // The displayed text under the span is passed as linkWithoutHyphen, while a
                // URLSpan's url, if present, is preferred as correctLink. When there is no click
                // listener or it returns false, the span's own onClick runs.
                if (!longPressTriggered && isTouchStarted && touchedSpan != null && touchedSpan === pressedSpan) {
                    val linkSpan = this as LinkSpan
                    try {
                        val linkWithoutHyphen = view.text.subSequence(
                            (view.text as Spanned).getSpanStart(touchedSpan),
                            (view.text as Spanned).getSpanEnd(touchedSpan)
                        ).toString()
                        var correctLink = linkWithoutHyphen
                        if (touchedSpan is URLSpan) {
                            correctLink = touchedSpan.url ?: linkWithoutHyphen
                        }
                        val clickListener = linkSpan.clickListener
                        if (clickListener == null || !clickListener.onLinkClick(
                                view,
                                touchedSpan,
                                correctLink,
                                linkWithoutHyphen
                            )
                        ) {
                            touchedSpan.onClick(view)
                        }
                    } catch (e: StringIndexOutOfBoundsException) {
                        touchedSpan.onClick(view)
                    }
                }
                longPressTriggered = false
                pressedSpan = null
                clearHighlight(view)
                if (longPressTask != null) {
                    view.removeCallbacks(longPressTask)
                    longPressTask = null
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                longPressTriggered = false
                pressedSpan = null
                clearHighlight(view)
                if (longPressTask != null) {
                    view.removeCallbacks(longPressTask)
                    longPressTask = null
                }
                // Cancel always reports the event as unhandled, even after resetting state.
                return false
            }

            else -> return false
        }

        return isTouchStarted
    }

    /**
     * Context class for [LongPressRunnable].
     */
    class LongPressCapture(val outer: HighlightLinkMovementMethod, val view: TextView, val span: ClickableSpan)


    /**
     * Runs when a link has been held for the long-press timeout.
     */
    class LongPressRunnable: Runnable {
        /**
         * Must be assigned before the task is posted, as onTouchEvent does; run reads it
         * unconditionally.
         */
        lateinit var capture: LongPressCapture

        override fun run() {
            val span = capture.span
            val view = capture.view
            val outer = capture.outer

            // The flag is set before anything else, so an ACTION_UP arriving after this point
            // cannot also trigger a click.
            outer.longPressTriggered = true
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            outer.clearHighlight(view)

            val text = view.text as Spanned
            // For a URLSpan the link is its url, which can be null; for any other span it is the
            // span's text.
            val link =
                if (span is URLSpan) span.url
                else text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString()

            val handler = outer.urlHandler
            if (handler != null) {
                // The handler's d field is cast to MapViewFactory and called with the URL; a true
                // result ends handling without a click.
                val callback = handler.d as MapViewFactory
                val url = link!!
                // A link that is not a valid URL falls back to the span's own click.
                try {
                    // The URL constructor throws for a string without a recognized protocol, so
                    // such text is clicked normally and never reaches the callback.
                    URL(url)
                } catch (e: Throwable) {
                    span.onClick(view)
                    return
                }
                // The synthetic ACTION_CANCEL, once the TextView passes it to this movement
                // method, runs the cancel branch, which resets pressedSpan, longPressTriggered and
                // the pending task as well as the highlight.
                if (callback.invoke(url) as Boolean) {
                    // Clear highlight of pressed link.
                    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
                    return
                }
            }
            // Reached when there is no urlHandler or its callback returns false.
            span.onClick(view)
        }
    }
}
