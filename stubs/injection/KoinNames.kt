// Stand-in: names the app's code gives Koin's scope and parameters (served by Koin): Scope2 is
// org.koin.core.scope.Scope (typealias), parametersOf hands on to Koin's own.
package injection

import org.koin.core.parameter.ParametersHolder

typealias Scope2 = org.koin.core.scope.Scope

fun parametersOf(vararg parameters: Any?): ParametersHolder =
    org.koin.core.parameter.parametersOf(*parameters)
