// Stand-in: `ag.p_2`, the minified Koin parameter facade of the shipped build: C(values...) is Koin's
// parametersOf, the parameters a Koin lookup hands to a definition (view model, data store key).
// Decompiled Kotlin callers pass the vararg array itself, so an array argument is spread too.
package ag

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object p_2 {
    @JvmStatic
    fun C(vararg values: Any?): ParametersHolder = parametersOf(*values)

    @JvmStatic
    @JvmName("CArray")
    fun C(values: Array<Any?>): ParametersHolder = parametersOf(*values)
}
