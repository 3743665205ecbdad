// Stand-in: the names the app's shipped code gives Koin's scope registry (served): c_2.e is
// its root scope qualifier (the registry's own is internal to Koin:
// the same string qualifier, "_root_").
package `as`

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

object c_2 {
    @JvmStatic
    val e: Qualifier = StringQualifier("_root_")
}

/** The root scope qualifier under the registry companion's name (internal to Koin there). */
val org.koin.core.registry.ScopeRegistry.Companion.rootScopeQualifier: Qualifier get() = c_2.e
