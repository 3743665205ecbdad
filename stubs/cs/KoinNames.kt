// Stand-in: the name the app's shipped code gives Koin's scope (org.koin.core.scope.Scope, served);
// scopes flow through, so it is a typealias.
package cs

typealias a_2 = org.koin.core.scope.Scope
