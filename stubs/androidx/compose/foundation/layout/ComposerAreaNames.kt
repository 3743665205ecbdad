// Stand-ins: minified foundation-layout types of the composer area's lowered content (Compose
// 1.7+), typealiases since the library's objects flow through: v3_2 = WindowInsets, c0_2 =
// BoxWithConstraintsScope (its members are in layout.lowered.BoxWithConstraintsMembers.kt).
package androidx.compose.foundation.layout

typealias v3_2 = WindowInsets
typealias c0_2 = BoxWithConstraintsScope
