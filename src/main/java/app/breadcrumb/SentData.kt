/*
 * The same count and last pair, stored as sent_ columns.
 */
package app.breadcrumb

data class SentData(
    val count: Int = 0,
    val last: Long = 0,
)
