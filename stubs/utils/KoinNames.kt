// Stand-in: the name the app's shipped code gives Koin's string qualifier (org.koin.core.qualifier.named,
// served): ComparatorUtils.qualifierOf hands on to it.
package utils

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

object ComparatorUtils {
    @JvmStatic
    fun qualifierOf(name: String): Qualifier = named(name)
}
