/*
 * Holds one ModuleDefinition, created once when the object loads and passed through w_2(12) before
 * it is published as scheme.
 */
package app.theme4

import com.materialkolor.dynamiccolor.w_2
import module.ModuleDefinition

object DefaultSchemeHolder {

    @JvmField
    val scheme: ModuleDefinition

    init {
        val initializer = w_2(12)
        val definition = ModuleDefinition(0)
        initializer.invoke(definition)
        scheme = definition
    }
}
