// Stand-in: names the app's code gives served library types in package parameters; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package parameters

typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
