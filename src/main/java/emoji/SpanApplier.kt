/*
 * Contract for attaching spans to a Spannable, given a Context and a scale factor.
 */
package emoji

import android.content.Context
import android.text.Spannable

interface SpanApplier {
    fun applySpans(context: Context, spannable: Spannable, scale: Float)
}
