// Stand-in: the shipped minified names (and the names the app's code gives them) of Koin's
// component types and lookups (org.koin.core.component, served). Real Koin components flow
// through these, so each type is a typealias and each lookup hands on to Koin's own.
package sr

import org.koin.core.component.get as koinGet
import org.koin.core.component.inject as koinInject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

typealias AppComponent = org.koin.core.component.KoinComponent
typealias KoinScopeProvider = org.koin.core.component.KoinScopeComponent

inline fun <reified T : Any> org.koin.core.component.KoinComponent.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = koinInject(qualifier, mode, parameters)

inline fun <reified T : Any> org.koin.core.component.KoinComponent.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = koinGet(qualifier, parameters)
