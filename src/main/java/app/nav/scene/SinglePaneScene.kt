/*
 * Implements Scene for exactly one NavEntry: entries is a one-element list built from entry, and
 * content renders through a helper given this scene. Equality and hashing are by value, so two
 * instances with the same key, entry and previous entries count as the same scene.
 */
package app.nav.scene

import androidx.compose.material3.yf_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.nav.NavEntry
import app.util.ListUtils

/**
 * Simplest [Scene] that can render a single [NavEntry] at a time.
 *
 * @param T the type of the navigation key
 */
public class SinglePaneScene<T>(
    override val key: Any, val entry: NavEntry<T>,
    override val previousEntries: List<NavEntry<T>>
) : Scene<T> {
    /**
     * Built once at construction; entry is a val, so this list always matches it.
     */
    override val entries: List<NavEntry<T>> = ListUtils.listOf(entry)
    override val content: @Composable () -> Unit = { yf_2(this@SinglePaneScene, 8)(currentComposer, 0) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check only rejects other types.
        if (other == null || javaClass != other.javaClass) return false
        other as SinglePaneScene<*>
        return key == other.key && entry == other.entry &&
            previousEntries == other.previousEntries && entries == other.entries
    }

    /**
     * Mixes the fields in the same order equals compares them, so equal scenes get equal hashes.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + entry.hashCode()
        result = 31 * result + previousEntries.hashCode()
        result = 31 * result + entries.hashCode()
        return result
    }

    override fun toString(): String =
        "SinglePaneScene(key=$key, entry=$entry, previousEntries=$previousEntries, entries=$entries)"
}
