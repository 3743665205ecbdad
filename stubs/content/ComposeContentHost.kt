// Stand-in: `ComposeContentHost`, the name the app's code gives a helper that R8 outlined from the
// older lowered layout code (Composer f_2): it runs a layout's modifier materializer with the
// node's SkippableUpdater and then opens the content's replaceable group, i.e.
// `materializer.invoke(updater, composer, changed); composer.startReplaceableGroup(key)`. The five
// names are the callers' names for that one sequence.
package content

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object ComposeContentHost {
    @JvmStatic
    fun invokeContent(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (materializer as Function3<Any?, Any?, Any?, Any?>).invoke(updater, composer, changed)
        @Suppress("DEPRECATION")
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun emitContent(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        invokeContent(changed, materializer, updater, composer, key)

    @JvmStatic
    fun materialize(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        invokeContent(changed, materializer, updater, composer, key)

    @JvmStatic
    fun materializeContent(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        invokeContent(changed, materializer, updater, composer, key)

    @JvmStatic
    fun startContent(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        invokeContent(changed, materializer, updater, composer, key)
}
