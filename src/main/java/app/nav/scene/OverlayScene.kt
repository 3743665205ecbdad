/*
 * Extends Scene with a separate list of overlay entries.
 */
package app.nav.scene

import app.nav.NavEntry

interface OverlayScene<T> : Scene<T> {
    val overlayEntries: List<NavEntry<T>>
}
