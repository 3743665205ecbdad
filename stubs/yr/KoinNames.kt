// Stand-in: the name the app's shipped code gives Koin's definition parameters
// (org.koin.core.parameter.ParametersHolder, served); a typealias.
package yr

typealias a_2 = org.koin.core.parameter.ParametersHolder
