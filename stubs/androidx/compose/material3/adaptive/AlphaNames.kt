// Stand-in for the names the app's code imports from androidx.compose.material3.adaptive as the
// early (alpha) material3-adaptive library had them; the served library (1.0) keeps these types in
// .layout and .navigation, and the stand-ins hand on to it. The alpha navigator was not generic
// (its destinations carried no content key) and its PaneScaffoldDirective also held the content
// padding, which the served directive dropped: the padding given here is kept beside the
// directive, and `contentPadding` reads it back. `a`..`f` are the alpha directive's minified
// fields in its declaration order (contentPadding, maxHorizontalPartitions,
// horizontalPartitionSpacerSize, maxVerticalPartitions, verticalPartitionSpacerSize,
// excludedBounds).
@file:OptIn(ExperimentalMaterial3AdaptiveApi::class)

package androidx.compose.material3.adaptive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.adaptive.layout.calculatePaneScaffoldDirective
import java.util.Collections
import java.util.WeakHashMap

typealias ThreePaneScaffoldNavigator = androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator<Any>
typealias ThreePaneScaffoldRole = androidx.compose.material3.adaptive.layout.ThreePaneScaffoldRole
typealias ListDetailPaneScaffoldRole = androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
typealias PaneScaffoldDirective = androidx.compose.material3.adaptive.layout.PaneScaffoldDirective

private val paddings: MutableMap<PaneScaffoldDirective, PaddingValues> = Collections.synchronizedMap(WeakHashMap())

/** The alpha PaneScaffoldDirective: the served one with the content padding kept beside it. */
fun PaneScaffoldDirective(
    contentPadding: PaddingValues,
    maxHorizontalPartitions: Int,
    horizontalPartitionSpacerSize: Dp,
    maxVerticalPartitions: Int,
    verticalPartitionSpacerSize: Dp,
    excludedBounds: List<Rect>,
): PaneScaffoldDirective {
    val directive = androidx.compose.material3.adaptive.layout.PaneScaffoldDirective(
        maxHorizontalPartitions = maxHorizontalPartitions,
        horizontalPartitionSpacerSize = horizontalPartitionSpacerSize,
        maxVerticalPartitions = maxVerticalPartitions,
        verticalPartitionSpacerSize = verticalPartitionSpacerSize,
        defaultPanePreferredWidth = PaneScaffoldDirective.Default.defaultPanePreferredWidth,
        excludedBounds = excludedBounds,
    )
    paddings[directive] = contentPadding
    return directive
}

/** The content padding the directive was made with (none for a directive made elsewhere). */
val PaneScaffoldDirective.contentPadding: PaddingValues get() = paddings[this] ?: PaddingValues(0.dp)

/** The alpha rememberListDetailPaneScaffoldNavigator, whose navigator has no content keys. */
@Composable
fun rememberListDetailPaneScaffoldNavigator(
    scaffoldDirective: PaneScaffoldDirective = calculatePaneScaffoldDirective(currentWindowAdaptiveInfo()),
): ThreePaneScaffoldNavigator =
    androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator<Any>(scaffoldDirective)

val PaneScaffoldDirective.a: PaddingValues get() = contentPadding
val PaneScaffoldDirective.b: Int get() = maxHorizontalPartitions
val PaneScaffoldDirective.c: Dp get() = horizontalPartitionSpacerSize
val PaneScaffoldDirective.d: Int get() = maxVerticalPartitions
val PaneScaffoldDirective.e: Dp get() = verticalPartitionSpacerSize
val PaneScaffoldDirective.f: List<Rect> get() = excludedBounds
