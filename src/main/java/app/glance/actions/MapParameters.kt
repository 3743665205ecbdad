/*
 * ActionParameters backed by an insertion-ordered map; asMap returns a read-only view, so later
 * changes to entries still show through it.
 */
package app.glance.actions

import java.util.Collections

public data class MapParameters(
    val entries: LinkedHashMap<ActionParameters.Key<*>, Any>
) : ActionParameters() {
    internal override fun asMap(): Map<ActionParameters.Key<*>, Any> {
        return Collections.unmodifiableMap(entries)
    }

    override fun toString(): String = entries.toString()
}
