package app.nav.scene

import app.nav.NavEntry

/** A data class representing the state of the displayed scenes. */
internal data class SceneState<T>(
   val entries: ArrayList<NavEntry<T>>,
   val overlayScenes: ArrayList<OverlayScene<T>>,
   val currentScene: Scene<T>,
   val previousScenes: ArrayList<Scene<T>>,
)
