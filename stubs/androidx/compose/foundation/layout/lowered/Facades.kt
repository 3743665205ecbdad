// Stand-ins for foundation-layout's file facades (Kotlin can't see facades) as the lowered code of
// Compose 1.7+ calls them: the same members as the minified classes they were renamed to in other
// files (ColumnKt = e0_2, RowKt = a3_2, BoxKt = s, PaddingKt = r2_2). Callers' import line changes
// to this package.
package androidx.compose.foundation.layout.lowered

typealias ColumnKt = androidx.compose.foundation.layout.e0_2
typealias RowKt = androidx.compose.foundation.layout.a3_2
typealias BoxKt = androidx.compose.foundation.layout.s
typealias PaddingKt = androidx.compose.foundation.layout.r2_2
