// Stand-in: `af.l_2`, a holder of R8-outlined steps of the lowered Compose code; j(composer, key,
// id, composer) is a replace group of that key around stringResource(id) (androidx.compose.ui.res,
// served). Other members of this holder belong to the parts that call them.
package af

import androidx.compose.runtime.Composer
import resources.StringResources

object l_2 {
    @JvmStatic
    fun j(composer: Composer, key: Int, id: Int, resourceComposer: Composer): String {
        composer.startReplaceGroup(key)
        val text = StringResources.stringResource(id, resourceComposer, 0)
        composer.endReplaceGroup()
        return text
    }

    /** The outlined string concatenation: [prefix] followed by [value]. */
    @JvmStatic
    fun e(value: Any?, prefix: String): String = prefix + value
}
