// Stand-in: a minified foundation-layout type of the composer area's lowered content (Compose
// 1.7+), a typealias since the library's objects flow through: c0_2 = BoxWithConstraintsScope
// (its members are in layout.lowered.BoxWithConstraintsMembers.kt).
package androidx.compose.foundation.layout

typealias c0_2 = BoxWithConstraintsScope
