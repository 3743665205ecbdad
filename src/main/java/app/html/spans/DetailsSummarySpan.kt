package app.html.spans

/**
 * The summary's text as first rendered, used to rebuild the block's header.
 */
data class DetailsSummarySpan(val text: CharSequence)
