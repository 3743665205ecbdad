package app.ui.text

import android.content.Context
import android.text.Layout
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fenlavel.android.R
import io.noties.markwon.core.spans.EmphasisSpan
import kotlin.math.ceil
import kotlin.math.max
import timber.log.Timber

class ItalicWrapTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /** The constructor a layout inflater calls, with AppCompatTextView's own default style. */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    /** Shrinks the measured width to the widest line. */
    var enableWrapWidth = false

    /** Adds extra end padding when the text carries italic spans. */
    var enableItalicTextWorkaround = false

    /**
     * Returns 0 unless the workaround is on and the text is Spanned with at least one italic span
     * (Markwon's EmphasisSpan, which slants the glyphs past the measured width).
     * In that case it returns the italic_text_view_extra_padding dimension in pixels.
     */
    private fun getSpanWorkaroundPadding(): Int {
        if (!enableItalicTextWorkaround) return 0
        val hasSpans = (text as? Spanned)?.let {
            SpannedString.valueOf(it).getSpans(0, it.length, EmphasisSpan::class.java).isNotEmpty()
        } ?: false
        return if (hasSpans) {
            this.resources.getDimensionPixelSize(R.dimen.italic_text_view_extra_padding)
        } else {
            0
        }
    }

    /**
     * Leaves right-to-left layouts and paragraphs as measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lastLineIndex = layout.lineCount - 1
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) return
        for (lineIndex in 0..lastLineIndex) {
            if (layout.getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT) return
        }
        if (!enableWrapWidth && !enableItalicTextWorkaround) return
        val layout = layout ?: return

        val preferredWidth = if (enableWrapWidth) {
            // We need to calculate the maximum width for each line.
            val lineCount = layout.lineCount
            var maxLineWidth = 0f
            for (index in 0 until lineCount) {
                maxLineWidth = max(maxLineWidth, layout.getLineWidth(index))
            }
            // The width is rounded up so the widest line is not clipped. A widest line of 100.2 px
            // becomes 101, and with compound paddings of 8 and 8 the result is 117.
            val textWidth = ceil(maxLineWidth).toInt()
            val result = compoundPaddingLeft + textWidth + compoundPaddingRight
            // The width may only shrink. If it would grow, super's measurement stays and no italic
            // padding is added either.
            if (result > measuredWidth) {
                Timber.tag("WrapWidthTextView")
                Timber.d("Calculated width increased, ignore")
                return
            }
            result
        } else {
            measuredWidth
        }
        // The italic padding is added on top of the final width, whether it was shrunk or not.
        setMeasuredDimension(preferredWidth + getSpanWorkaroundPadding(), measuredHeight)
    }
}
