// Stand-in: `androidx.compose.foundation.layout.t2_2` is the minified PaddingValues of the lowered
// code of Compose 1.7+ (typealias: the library's padding values flow through, e.g. a Scaffold's
// content padding).
package androidx.compose.foundation.layout

typealias t2_2 = PaddingValues
