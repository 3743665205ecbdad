// Stand-in: `androidx.compose.ui.text.q0_2` is the minified TextStyle of the lowered code of
// Compose 1.7+ (typealias: the library's text styles flow through).
package androidx.compose.ui.text

typealias q0_2 = TextStyle
