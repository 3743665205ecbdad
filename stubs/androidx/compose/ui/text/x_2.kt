// Stand-in: `androidx.compose.ui.text.x_2` is the minified name of Compose's TextIndent (served),
// built with no arguments (no indent) by the shipped code's text styles. Java callers name
// androidx.compose.ui.text.style.TextIndent.
package androidx.compose.ui.text

typealias x_2 = androidx.compose.ui.text.style.TextIndent
