// Stand-ins: minified foundation-layout names of the older lowered code (Composer `f_2`):
// m_2 = ColumnKt (`a` = columnMeasurePolicy), Q_2 = RowKt (`a` = rowMeasurePolicy), and the
// scopes of Column and Row content, n_2 = ColumnScope and S_2 = RowScope (typealiases: the
// library's objects flow through). The oldest lowered code (Composer `e_2`) calls n_2.a and
// S_2.a as the measure policies: its stand-ins are in androidx.compose.foundation.layout.lowered.e2.
package androidx.compose.foundation.layout

typealias m_2 = androidx.compose.foundation.layout.lowered.f2.ColumnKt
typealias Q_2 = androidx.compose.foundation.layout.lowered.f2.RowKt
typealias n_2 = ColumnScope
typealias S_2 = RowScope
