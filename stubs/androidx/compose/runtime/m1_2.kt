// Stand-in: `androidx.compose.runtime.m1_2` is RecomposeScopeImpl's minified name in the oldest
// lowered code (Composer `e_2`); the same scope wrapper as m2_2.
package androidx.compose.runtime

typealias m1_2 = m2_2
