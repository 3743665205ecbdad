/*
 * Provides seven composable bodies for a banner, each created once as an object val. Three of them
 * render text looked up through StringResources, and three render icons at one shared size. The
 * seventh renders InboxCategory.DataSavingSettingsContent with empty callbacks. Every body runs
 * the same frame: a skip check on changed, an optional trace start keyed by its own integer, the
 * content call, and a matching trace end. Two icon bodies read a vector from a static cache field
 * and, only when it is null, draw the path, build the ImageVector and store it back, so later runs
 * reuse the stored vector.
 */
package com.fenlavel.conversation.ui.components.dialog


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import resources.StringResources

import icons.CalendarTodayIcon
import icons.DataSavingIcon
import icons.ToggleOnIcon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.l_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object ComposableSingletonsDataSavingModeInfoBanner {
    /**
     * lambda-1, lambda-3 and lambda-5 differ only in their key and the resource id given to
     * stringResource; Text receives the looked-up string with its remaining arguments passed as
     * zeros, nulls and false.
     */
    val `lambda-1`: ComposableLambdaImpl =
        ComposableLambdaImpl(-843067449, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            // Start and end sit under separate isTraceInProgress checks with the content between
            // them, so a trace section spans just the content call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -843067449,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-1.<anonymous> (DataSavingModeInfoBanner.kt:89)"
                )
            }
            // The string is fetched through the composer on each run of this body, so the text
            // follows whatever StringResources returns for this id at that time.
            Text(StringResources.stringResource(2131886413, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-2`: ComposableLambdaImpl =
        ComposableLambdaImpl(119874954, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    119874954,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-2.<anonymous> (DataSavingModeInfoBanner.kt:91)"
                )
            }
            // Here the vector comes from DataSavingIcon.get() rather than from a local
            // build-and-cache block; all three icon bodies use Modifier.size(l_2.b) and pass no
            // content description.
            Icon(DataSavingIcon.get(), null, Modifier.size(l_2.b), 0L, composer, 48, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-3`: ComposableLambdaImpl =
        ComposableLambdaImpl(1961271102, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    1961271102,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-3.<anonymous> (DataSavingModeInfoBanner.kt:102)"
                )
            }
            Text(StringResources.stringResource(2131886412, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-4`: ComposableLambdaImpl =
        ComposableLambdaImpl(-364015551, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -364015551,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-4.<anonymous> (DataSavingModeInfoBanner.kt:104)"
                )
            }
            // The icon is built on first use and cached.
            var calendarToday = CalendarTodayIcon.cached
            // Once a vector is stored in CalendarTodayIcon.cached this block is not entered again,
            // so edits to the path commands below apply only when the cache is empty at the time
            // this body runs.
            if (calendarToday == null) {
                // The vector is 24 by 24 dp over a 24 by 24 viewport, so one path unit maps to one
                // dp.
                val builder = ImageVector.Builder("Filled.CalendarToday", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                val fill = SolidColor(Color.Black)
                val pathBuilder = PathBuilder()
                // First subpath, traced from (20,3): horizontalLineToRelative(-1) reaches (19,3),
                // lineTo rises to (19,1), -2 moves to (17,1), and +2 drops back to (17,3). The
                // path then runs left to (7,3) and forms a second tab between (7,1) and (5,1)
                // before reaching (4,3).
                pathBuilder.moveTo(20.0f, 3.0f)
                pathBuilder.horizontalLineToRelative(-1.0f)
                pathBuilder.lineTo(19.0f, 1.0f)
                pathBuilder.horizontalLineToRelative(-2.0f)
                pathBuilder.verticalLineToRelative(2.0f)
                pathBuilder.lineTo(7.0f, 3.0f)
                pathBuilder.lineTo(7.0f, 1.0f)
                pathBuilder.lineTo(5.0f, 1.0f)
                pathBuilder.verticalLineToRelative(2.0f)
                pathBuilder.lineTo(4.0f, 3.0f)
                // Each corner curve spans 2 units: from (4,3) it ends at (2,5). The vertical line
                // runs 16 down to (2,21). The later curves end at (4,23), at (22,21) after the
                // 16-unit bottom edge to (20,23), and at (20,3), where close joins the start.
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.verticalLineToRelative(16.0f)
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.horizontalLineToRelative(16.0f)
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.lineTo(22.0f, 5.0f)
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.close()
                // Second subpath is a 16 by 13 rectangle with corners (4,8) and (20,21), lying
                // inside the outline above.
                pathBuilder.moveTo(20.0f, 21.0f)
                pathBuilder.lineTo(4.0f, 21.0f)
                pathBuilder.lineTo(4.0f, 8.0f)
                pathBuilder.horizontalLineToRelative(16.0f)
                pathBuilder.verticalLineToRelative(13.0f)
                pathBuilder.close()
                // Both subpaths are added as one path with a single black fill.
                builder.addPath(pathBuilder.nodes, fill = fill)
                calendarToday = builder.build()
                CalendarTodayIcon.cached = calendarToday
            }
            Icon(calendarToday, null, Modifier.size(l_2.b), 0L, composer, 48, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-5`: ComposableLambdaImpl =
        ComposableLambdaImpl(-2066151297, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -2066151297,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-5.<anonymous> (DataSavingModeInfoBanner.kt:115)"
                )
            }
            Text(StringResources.stringResource(2131886414, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-6`: ComposableLambdaImpl =
        ComposableLambdaImpl(-96470654, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -96470654,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-6.<anonymous> (DataSavingModeInfoBanner.kt:117)"
                )
            }
            // The icon is built on first use and cached.
            var toggleOn = ToggleOnIcon.cached
            if (toggleOn == null) {
                val builder = ImageVector.Builder("Filled.ToggleOn", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                val fill = SolidColor(Color.Black)
                val pathBuilder = PathBuilder()
                // Outer pill from (7,7): the first curve ends 5 left and 5 down at (2,12), the
                // reflective curve mirrors it to (7,17), and a 10-unit line reaches (17,17). The
                // last two curves return through (22,12) to (17,7).
                pathBuilder.moveTo(17.0f, 7.0f)
                pathBuilder.lineTo(7.0f, 7.0f)
                pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                pathBuilder.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                pathBuilder.horizontalLineToRelative(10.0f)
                pathBuilder.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                pathBuilder.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                pathBuilder.close()
                // Four curves of radius 3 from (17,15) through (14,12), (17,9) and (20,12) back to
                // (17,15) form a circle centred at (17,12) inside the pill's right end.
                pathBuilder.moveTo(17.0f, 15.0f)
                pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                pathBuilder.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                pathBuilder.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                pathBuilder.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
                pathBuilder.close()
                builder.addPath(pathBuilder.nodes, fill = fill)
                toggleOn = builder.build()
                ToggleOnIcon.cached = toggleOn
            }
            // Same size and arguments as the other two icon bodies.
            Icon(toggleOn, null, Modifier.size(l_2.b), 0L, composer, 48, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)

    val `lambda-7`: ComposableLambdaImpl =
        ComposableLambdaImpl(1053531867, content@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@content
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    1053531867,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.dialog.ComposableSingletons${'$'}DataSavingModeInfoBannerKt.lambda-7.<anonymous> (DataSavingModeInfoBanner.kt:150)"
                )
            }
            // Both callbacks passed here do nothing when invoked.
            InboxCategory.DataSavingSettingsContent(54, {}, { }, composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }, false)
}
