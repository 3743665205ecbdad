// Stand-in: names the app's code gives served library types in package units; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package units

typealias Density = androidx.compose.ui.unit.Density
