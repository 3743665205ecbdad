// Stand-in: more names the app's lowered code gives served ui-unit types in package z2: f_2 = Dp
// (z2.f_2(v) makes one from a dp value), c_2 = Density (typealiases; the objects flow through).
package z2

typealias f_2 = androidx.compose.ui.unit.Dp
typealias c_2 = androidx.compose.ui.unit.Density
