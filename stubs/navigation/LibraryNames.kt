// Stand-in: names the app's code gives served library types in package navigation; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package navigation

typealias NavEntry<T> = androidx.navigation3.runtime.NavEntry<T>
