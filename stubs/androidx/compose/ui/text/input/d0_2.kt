// Stand-in: `androidx.compose.ui.text.input.d0_2` is the minified TextFieldValue of the lowered code
// of Compose 1.7+ (typealias: the library's text field values flow through, e.g. into a view
// model's username update).
package androidx.compose.ui.text.input

typealias d0_2 = TextFieldValue
