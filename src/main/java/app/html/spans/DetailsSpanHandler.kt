/*
 * Turns details elements in a TextView into tappable blocks that expand and collapse. e copies the
 * view's text into a builder and runs toggleSpans, which goes through each DetailsParsingSpan in
 * text order. For each one it puts a triangle header in place of the summary and attaches a click
 * span. A CLOSED block has its body cut out and held by a DetailsOpenClickSpan. Tapping that puts
 * the body back and sets OPENED, while tapping a DetailsCloseClickSpan sets CLOSED. Both clicks
 * call redraw, which runs the handlers again on the same builder. The DORMANT states mark blocks
 * already drawn, so later passes leave them alone.
 */
package app.html.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.html.DetailsSpanState
import gn.a_2
import pn.c_2
import java.util.Arrays
import java.util.Comparator
import io.noties.markwon.*

private const val CHR_TRIANGLE_RIGHT = '\u25b6'
/**
 * Header prefixes: right triangle when collapsed, down triangle when expanded, each followed by a
 * space.
 */
private const val CHR_TRIANGLE_DOWN = '▼'

class DetailsSpanHandler(private val config: EventHtmlRenderer) : a_2() {

    override fun e(textView: TextView) {
        // The copied builder keeps the view's spans, including each DetailsParsingSpan and its
        // state, which the click spans made here will change later.
        val builder = SpannableStringBuilder(textView.text)
        toggleSpans(builder, textView, initial = true)
    }

    /**
     * Redraw the details open/collapse indicator.
     *
     * Scans the [SpannableStringBuilder] to find [DetailsParsingSpan] objects (which signify an
     * un-processed "details" HTML tag) and replace the spans with additional discovered
     * [DetailsSummarySpan] with their corresponding summary text or summary text with an un-collapsed "details"
     * HTML tag respectively.
     */
    private fun toggleSpans(
        builder: SpannableStringBuilder,
        view: TextView,
        initial: Boolean,
    ) {
        val detailSpans = builder.getSpans(0, builder.length, DetailsParsingSpan::class.java)
        // Sorting makes the blocks get processed from first to last in the text.
        if (detailSpans.size > 1) {
            Arrays.sort(
                detailSpans,
                0,
                detailSpans.size,
                SpanStartComparator(builder)
            )
        }

        for (detailSpan in detailSpans) {
            // Positions are read again for each span because earlier iterations have already
            // rewritten the builder.
            val spanStart = builder.getSpanStart(detailSpan)
            val spanEnd = builder.getSpanEnd(detailSpan)
            val summaryStart = builder.getSpanStart(detailSpan.summary)
            val summaryEnd = builder.getSpanEnd(detailSpan.summary)
            // -1 means this span is no longer attached to the builder, so there is nothing to draw
            // for it.
            if (spanStart == -1 || spanEnd == -1) {
                continue
            }

            // Only a fresh pass from e wakes dormant blocks, so text rebuilt from the view gets
            // its headers and click spans again; redraw passes leave them as they are.
            if (initial) {
                detailSpan.state = when (detailSpan.state) {
                    DetailsSpanState.DORMANT_CLOSE -> DetailsSpanState.CLOSED
                    DetailsSpanState.DORMANT_OPEN -> DetailsSpanState.OPENED
                    else -> detailSpan.state
                }
            }

            // Header text is the triangle, a space, the original summary, and a blank line unless
            // the element ends at or next to the end of the text. For example, with length 50,
            // spanEnd 49 gets no newlines, but spanEnd 30 does.
            val newChars: CharSequence = when (detailSpan.state) {
                DetailsSpanState.CLOSED -> {
                    SpannableStringBuilder(detailSpan.summary.text).apply {
                        insert(0, "$CHR_TRIANGLE_RIGHT ")
                        if (spanEnd < builder.length - 1) {
                            append("\n\n")
                        }
                    }
                }
                DetailsSpanState.OPENED -> {
                    SpannableStringBuilder(detailSpan.summary.text).apply {
                        insert(0, "$CHR_TRIANGLE_DOWN ")
                        if (spanEnd < builder.length - 1) {
                            append("\n\n")
                        }
                    }
                }
                // Already processed spans
                DetailsSpanState.DORMANT_CLOSE, DetailsSpanState.DORMANT_OPEN -> ""
            }

            when (detailSpan.state) {
                // Ignore dormant spans
                DetailsSpanState.DORMANT_CLOSE, DetailsSpanState.DORMANT_OPEN -> {}
                // Collapse: everything from summaryStart to spanEnd becomes the header alone. The
                // header spans are set from spanStart, so their ranges match the new text only
                // when the summary starts where the element starts. The cut body comes from
                // subSequence, which on a SpannableStringBuilder returns a new builder that keeps
                // that range's spans.
                DetailsSpanState.CLOSED -> {
                    // Marking it dormant first makes later passes skip this block until a click
                    // changes its state.
                    detailSpan.state = DetailsSpanState.DORMANT_CLOSE

                    // detach the summary span
                    builder.removeSpan(detailSpan.summary)
                    // take the hidden content
                    val sequence = builder
                        .subSequence(
                            summaryEnd,
                            spanEnd,
                        ) as SpannableStringBuilder
                    // hide existing summary content
                    builder.replace(summaryStart, spanEnd, newChars)
                    // re-enable summary span to style it later
                    builder.setSpan(
                        detailSpan.summary,
                        spanStart,
                        spanStart + newChars.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // register next click action to open
                    builder.setSpan(
                        DetailsOpenClickSpan(
                            detailSpan,
                            builder,
                            sequence,
                            this@DetailsSpanHandler,
                            view
                        ),
                        spanStart,
                        spanStart + newChars.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    view.text = builder
                }
                // Expand: only the summary range becomes the down-triangle header, because
                // DetailsOpenClickSpan has already put the body back after it.
                DetailsSpanState.OPENED -> {
                    detailSpan.state = DetailsSpanState.DORMANT_OPEN
                    // hide existing summary content
                    builder.replace(summaryStart, summaryEnd, newChars)
                    // re-enable summary span to style it later
                    builder.setSpan(
                        detailSpan.summary,
                        spanStart,
                        spanStart + newChars.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // register next click action to close
                    builder.setSpan(
                        DetailsCloseClickSpan(
                            detailSpan,
                            builder,
                            this@DetailsSpanHandler,
                            view
                        ),
                        spanStart,
                        spanStart + newChars.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    view.text = builder
                }
            }
        }
    }

    /**
     * Sorts [DetailsParsingSpan]s by their starting position.
     */
    private class SpanStartComparator(private val builder: SpannableStringBuilder) :
        Comparator<DetailsParsingSpan> {
        override fun compare(o1: DetailsParsingSpan, o2: DetailsParsingSpan): Int {
            return builder.getSpanStart(o1).compareTo(builder.getSpanStart(o2))
        }
    }

    /**
     * Holds the body that was cut out when the block collapsed, along with the same builder, view
     * and handler toggleSpans used, so a click edits the shown text in place.
     */
    private class DetailsOpenClickSpan(
        private val span: DetailsParsingSpan,
        private val builder: SpannableStringBuilder,
        private val content: SpannableStringBuilder,
        private val handler: DetailsSpanHandler,
        private val view: TextView,
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // Mark as opened; the redraw registers the close action
            span.state = DetailsSpanState.OPENED
            // Re-insert the hidden content after the summary
            val (detailsStart, detailsEnd) = builder
                .getSpanStart(this) to builder.getSpanEnd(this)
            // The range is read before this span is removed, because a detached span reports -1;
            // the end of the header is where the body goes back in.
            builder.removeSpan(this)
            builder.insert(detailsEnd, content)
            // The marker now covers the header plus the body, so the next collapse cuts from the
            // summary's end to this new end. For example, header 0..12 with a 40-character body
            // gives 0..52.
            builder.removeSpan(span)
            builder.setSpan(
                span,
                detailsStart,
                detailsEnd + content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Extend spans ending at the summary's end over the re-inserted content
            val allSpans = builder
                .getSpans(detailsEnd, detailsEnd, Any::class.java)
            val relevantSpans = allSpans.filter { builder.getSpanEnd(it) == detailsEnd }
            for (relevantSpan in relevantSpans) {
                // The summary span stays on the header only, since the expand pass replaces
                // exactly its range.
                if (relevantSpan is DetailsSummarySpan) continue
                val start = builder.getSpanStart(relevantSpan)
                builder.removeSpan(relevantSpan)
                builder.setSpan(
                    relevantSpan,
                    start,
                    detailsEnd + content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            redrawHandler()
            c_2.b(view)
        }

        private fun redrawHandler() {
            redraw(handler, builder, view)
        }

        // No link styling
        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * The next pass after this click cuts the body out again and stores it in a new
     * DetailsOpenClickSpan.
     */
    private class DetailsCloseClickSpan(
        private val span: DetailsParsingSpan,
        private val builder: SpannableStringBuilder,
        private val handler: DetailsSpanHandler,
        private val view: TextView,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            span.state = DetailsSpanState.CLOSED
            builder.removeSpan(this)
            redraw(handler, builder, view)
        }

        // No link styling
        override fun updateDrawState(ds: TextPaint) {}
    }

    companion object {
        /**
         * Puts the shared builder back on the view, then lets each plugin in config.plugins
         * refresh against it.
         */
        private fun redraw(
            handler: DetailsSpanHandler,
            builder: SpannableStringBuilder,
            view: TextView,
        ) {
            view.text = builder
            // Every DetailsSpanHandler in the list, this one included, resyncs with initial false
            // so dormant blocks stay as drawn; every other plugin gets its e call with the view.
            for (plugin in handler.config.plugins) {
                if (plugin is DetailsSpanHandler) {
                    // Resync other details' clickable spans
                    plugin.toggleSpans(builder, view, initial = false)
                } else {
                    plugin.e(view)
                }
            }
        }
    }
}
