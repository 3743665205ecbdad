// Stand-in: names the app's code gives Kotlin's function types (served by the Kotlin library);
// real lambdas flow through them, so each is a typealias.
package functions

typealias ComposeFunction0<R> = () -> R
typealias ComposeFunction2<P1, P2, R> = (P1, P2) -> R
