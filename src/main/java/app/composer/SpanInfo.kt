/*
 * Snapshot of one span together with its start, end and flags, kept so it can be reapplied later.
 */
package app.composer

data class SpanInfo(
    val span: Any,
    val start: Int,
    val end: Int,
    val flags: Int
)
