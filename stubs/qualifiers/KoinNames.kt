// Stand-in: the names the app's shipped code gives Koin's string qualifier (org.koin.core.qualifier.named,
// served): QualifierFactory.named and ComparatorUtils.named hand on to it.
package qualifiers

import org.koin.core.qualifier.Qualifier

object QualifierFactory {
    @JvmStatic
    fun named(name: String): Qualifier = org.koin.core.qualifier.named(name)
}

object ComparatorUtils {
    @JvmStatic
    fun named(name: String): Qualifier = org.koin.core.qualifier.named(name)
}
