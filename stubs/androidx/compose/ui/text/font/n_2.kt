// Stand-in: `androidx.compose.ui.text.font.n_2` is the minified FontStyle of the lowered code of
// Compose 1.7+ (typealias: `n_2(1)` is FontStyle(1), Italic).
package androidx.compose.ui.text.font

typealias n_2 = FontStyle
