/*
 * A count and last pair, both zero by default, stored as open_ columns.
 */
package app.breadcrumb

data class OpenData(
    val count: Int = 0,
    val last: Long = 0,
)
