// Stand-in: names the app's code gives served library types in package p7; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package p7

typealias NavEntry<T> = androidx.navigation3.runtime.NavEntry<T>
