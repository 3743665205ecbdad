package app.nav.scene

import androidx.compose.runtime.Composable
import app.nav.NavEntry

/**
 * Represents the UI scene for a set of [NavEntry]s.
 *
 * @param T the type of the navigation key
 * @property metadata Metadata of the first entry of the scene, or an empty map.
 * @property key A unique identifier for the scene.
 * @property entries An ordered list of entries in the scene.
 * @property previousEntries The entries which were previously in the scene.
 * @property content The composable representation of the scene.
 * */
interface Scene<T> {
    /**
     * Falls back to an empty map when the scene has no entries, so metadata never throws on an
     * empty list.
     */
    val metadata: Map<String, Any>
        get() = entries.firstOrNull()?.metadata ?: emptyMap()
    val key: Any
    val entries: List<NavEntry<T>>
    val previousEntries: List<NavEntry<T>>
    val content: @Composable (() -> Unit)
}
