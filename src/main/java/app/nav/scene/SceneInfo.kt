package app.nav.scene

import app.nav.metadata.MetadataDslEntry

/**
 * [MetadataDslEntry] holding the current [Scene].
 *
 * @property scene The current [Scene]
 */
public data class SceneInfo<T>(
    val scene: Scene<T>
) : MetadataDslEntry()
