// Stand-in: names the app's code gives served library types in package pointer; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package pointer

typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
