// Stand-in: names the app's code gives served library types in package vp; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package vp

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
