// Stand-in: names the app's code gives served library types in package z2; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package z2

typealias Density = androidx.compose.ui.unit.Density
typealias IntOffset = androidx.compose.ui.unit.IntOffset
