// Stand-in: the names the app's code gives Kotlin's function types
// kotlin.jvm.functions.Function0..Function4 (served by the Kotlin library). Real
// lambdas flow through these, so each is a typealias. Java callers name the real interfaces.
package io

typealias ActionCallback<R> = () -> R
typealias Action0<R> = () -> R
typealias Func0<R> = () -> R
typealias Producer<R> = () -> R

typealias Action1<P1, R> = (P1) -> R
typealias Function1Alias<P1, R> = (P1) -> R
typealias ValueCallback<P1, R> = (P1) -> R
typealias Mapper<P1, R> = (P1) -> R
typealias Func1<P1, R> = (P1) -> R
typealias UnaryFunction<P1, R> = (P1) -> R

typealias Function2Alias<P1, P2, R> = (P1, P2) -> R
typealias Action2<P1, P2, R> = (P1, P2) -> R

typealias AvatarAction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
typealias Action4<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
typealias SelectionCallback<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
