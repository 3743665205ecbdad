// Stand-in: the name one lowered build gives ui-unit's Density in package s1 (the recovery code
// screen's inlined ConstraintLayout reads LocalDensity as one): c_2 = Density (as z2.c_2). A
// typealias: the real density flows through.
package s1

typealias c_2 = androidx.compose.ui.unit.Density
