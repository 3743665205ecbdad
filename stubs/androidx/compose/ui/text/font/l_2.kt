// Stand-in: `androidx.compose.ui.text.font.l_2` is the minified name of Compose's FontFamily in the
// shipped code (served): the type, and l_2(fonts) building a family from a list of fonts.
package androidx.compose.ui.text.font

typealias l_2 = FontFamily

fun l_2(fonts: List<Font>): FontFamily = FontFamily(fonts)
