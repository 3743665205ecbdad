// Stand-in: Compose ui's PointerInputScope under its minified name x_2 (the receiver of the
// message composer's pointerInput blocks). A typealias: the real scope flows through.
package androidx.compose.ui.input.pointer

typealias x_2 = PointerInputScope
