// Stand-in: `androidx.compose.foundation.layout.J_2` is PaddingValues as the older lowered code
// (Composer `f_2`) names it, e.g. the padding a Scaffold hands its content.
package androidx.compose.foundation.layout

typealias J_2 = PaddingValues
