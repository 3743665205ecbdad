// Stand-in: foundation's InteractionSource (served) under the minified name `h_2` of the 1.7+
// lowered code (typealias: the library's objects flow through).
package androidx.compose.foundation.interaction

typealias h_2 = InteractionSource
