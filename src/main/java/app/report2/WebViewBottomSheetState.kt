/*
 * Carries a required url and an optional title and onPageLoadedJs, where null means absent.
 */
package app.report2

data class WebViewBottomSheetState(
    val url: String,
    val title: String?,
    val onPageLoadedJs: String?,
)
