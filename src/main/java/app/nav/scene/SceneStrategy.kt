package app.nav.scene

import app.nav.NavEntry
import app.nav.strategy.SceneCalculationContext

/** Defines a strategy for creating a [Scene] from a list of [NavEntry]. */
public interface SceneStrategy<T> {
    /**
     * The strategy inspects the given entries and decides if it can produce an appropriate scene.
     *
     * @param context The context the scene is calculated in.
     * @param entries The entries to build a scene from.
     * @return A new [Scene] instance if this strategy can handle the given entries, otherwise null.
     */
    public fun calculateScene(context: SceneCalculationContext, entries: List<NavEntry<T>>): Scene<T>?
}
