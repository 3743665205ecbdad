// Stand-in: names the app's code gives served library types in package geometry; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package geometry

typealias Offset = androidx.compose.ui.geometry.Offset
typealias Size = androidx.compose.ui.geometry.Size
typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
