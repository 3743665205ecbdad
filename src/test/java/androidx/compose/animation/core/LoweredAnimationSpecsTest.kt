package androidx.compose.animation.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's lowered animation specs (the tree's AnimationSpecKt, i_2): defaults chosen by the mask. */
@RunWith(RobolectricTestRunner::class)
class LoweredAnimationSpecsTest {

    @Test
    fun maskBitsTakeTheLibraryDefaults() {
        // As the app calls them: tween(90) with delay and easing left out, spring of stiffness 400.
        assertEquals(TweenSpec<Float>(90, 0, FastOutSlowInEasing), i_2.d<Float>(90, 0, null, 6))
        assertEquals(TweenSpec<Float>(220, 90, LinearEasing), i_2.d<Float>(220, 90, LinearEasing, 0))
        assertEquals(SpringSpec<Float>(1f, 400f, null), i_2.c<Float>(0.5f, 400f, 2f, 5))
        val repeat = i_2.a(TweenSpec<Float>(300, 0, FastOutSlowInEasing), null, 0L, 6)
        assertEquals(RepeatMode.Restart, repeat.repeatMode)
        assertEquals(StartOffset(0), repeat.initialStartOffset)
    }
}
