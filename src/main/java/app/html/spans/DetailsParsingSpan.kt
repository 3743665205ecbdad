/*
 * Marker for one whole details element that ties it to its DetailsSummarySpan and carries the
 * state DetailsSpanHandler reads and advances on each pass and click.
 */
package app.html.spans

import com.fenlavel.conversation.ui.components.content.util.html.DetailsSpanState

internal class DetailsParsingSpan(
    internal val summary: DetailsSummarySpan,
) {
    /**
     * Starts CLOSED, so a details block shows collapsed the first time it is drawn.
     */
    var state: DetailsSpanState = DetailsSpanState.CLOSED

    /**
     * Two markers are equal only when their summaries and their current states both match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsParsingSpan) return false

        if (summary != other.summary) return false
        return state == other.state
    }

    override fun hashCode(): Int {
        var result = summary.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsParsingSpan(summary=$summary, state=$state)"
    }
}
