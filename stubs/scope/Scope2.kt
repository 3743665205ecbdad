// Stand-in: a name the app's code gives Koin's scope (org.koin.core.scope.Scope, served).
package scope

typealias Scope2 = org.koin.core.scope.Scope
