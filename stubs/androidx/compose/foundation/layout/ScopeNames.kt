// Stand-ins: minified foundation-layout types of the lowered code of Compose 1.7+, typealiases
// since the library's objects flow through: h0_2 = ColumnScope, d3_2 = RowScope, x_2 = BoxScope
// (the receiver of the inbox item layout's box slots), and the row and column measure policies
// c3_2 and g0_2 (the library's internal classes, seen as MeasurePolicy).
package androidx.compose.foundation.layout

import androidx.compose.ui.layout.MeasurePolicy

typealias h0_2 = ColumnScope
typealias d3_2 = RowScope
typealias x_2 = BoxScope
typealias c3_2 = MeasurePolicy
typealias g0_2 = MeasurePolicy
