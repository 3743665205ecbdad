/*
 * Holds 24 composable lambdas, built once when the object is first accessed. Each comes from
 * composableLambdaInstance with a fixed key, tracking off, and a content class instance picked by
 * an integer argument. Because every field is built only once, every reader of a field gets the
 * same instance. Some content classes appear more than once, and the same class with a different
 * argument makes a separate lambda.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.android.messageformat.MessageFormatLambda

object ComposableSingletons {

    @JvmField
    val composableLambda1: ComposableLambda =
        composableLambdaInstance(57140327, false, RouteEntryContent(1))

    @JvmField
    val composableLambda2: ComposableLambda =
        composableLambdaInstance(299107801, false, ScreenEntryContent(1))

    @JvmField
    val composableLambda3: ComposableLambda =
        composableLambdaInstance(-685889476, false, PageContent(1))

    @JvmField
    val composableLambda4: ComposableLambda =
        composableLambdaInstance(-707382313, false, PaneContent(1))

    @JvmField
    val composableLambda5: ComposableLambda =
        composableLambdaInstance(70582670, false, DestinationBodyContent(2))

    @JvmField
    val composableLambda6: ComposableLambda =
        composableLambdaInstance(1719146565, false, SectionContent(2))

    @JvmField
    val composableLambda7: ComposableLambda =
        composableLambdaInstance(314250981, false, PanelContent(1))

    @JvmField
    val composableLambda8: ComposableLambda =
        composableLambdaInstance(1195881779, false, ViewContent(1))

    @JvmField
    val composableLambda9: ComposableLambda =
        composableLambdaInstance(580572639, false, BodyContent(1))

    @JvmField
    val composableLambda10: ComposableLambda =
        composableLambdaInstance(-174617947, false, FrameContent(1))

    @JvmField
    val composableLambda11: ComposableLambda =
        composableLambdaInstance(-1184932476, false, LayoutContent(2))

    @JvmField
    val composableLambda12: ComposableLambda =
        composableLambdaInstance(77932030, false, SceneContent(1))

    @JvmField
    val composableLambda13: ComposableLambda =
        composableLambdaInstance(-209866983, false, StageContent(1))

    @JvmField
    val composableLambda14: ComposableLambda =
        composableLambdaInstance(-632839960, false, SlotContent(1))

    /**
     * MessageFormatLambda comes from the messageformat package rather than this one, but it is
     * wrapped the same way as the others.
     */
    @JvmField
    val composableLambda15: ComposableLambda =
        composableLambdaInstance(612531160, false, MessageFormatLambda(2))

    @JvmField
    val composableLambda16: ComposableLambda =
        composableLambdaInstance(-1812787918, false, SurfaceContent(2))

    @JvmField
    val composableLambda17: ComposableLambda =
        composableLambdaInstance(-923751154, false, HostContent(1))

    /**
     * ShellContent is the only class here built with argument 0.
     */
    @JvmField
    val composableLambda18: ComposableLambda =
        composableLambdaInstance(1971624200, false, ShellContent(0))

    /**
     * This is the same RouteEntryContent class as composableLambda1, but built with 2, so it is a
     * separate instance and a separate lambda.
     */
    @JvmField
    val composableLambda19: ComposableLambda =
        composableLambdaInstance(1516136820, false, RouteEntryContent(2))

    @JvmField
    val composableLambda20: ComposableLambda =
        composableLambdaInstance(237719565, false, PresenterContent(1))

    @JvmField
    val composableLambda21: ComposableLambda =
        composableLambdaInstance(93523013, false, RegionContent(1))

    @JvmField
    val composableLambda22: ComposableLambda =
        composableLambdaInstance(-507949106, false, NavigationRouteContent(1))

    /**
     * NavigationDestinationContent(1) takes its else branch, so this lambda shows
     * ChatAccountsScreen for a ChatAccountsDestination route, with back bound to pop.
     */
    @JvmField
    val composableLambda23: ComposableLambda =
        composableLambdaInstance(-1858452666, false, NavigationDestinationContent(1))

    @JvmField
    val composableLambda24: ComposableLambda =
        composableLambdaInstance(1694688190, false, AreaContent(1))
}
