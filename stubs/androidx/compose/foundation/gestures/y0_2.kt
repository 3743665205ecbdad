// Stand-in for foundation's FlingBehavior under its minified name `y0_2` (real objects flow
// through).
package androidx.compose.foundation.gestures

typealias y0_2 = FlingBehavior
