package androidx.compose.animation.lowered

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A facade stand-in draws content the lowered code hands it as a ComposableLambda (a Function2 first). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoweredAnimatedVisibilityTest {

    @Test
    fun visibleContentGivenAsComposableLambdaIsDrawn() {
        var drawnIn: Any? = null
        val content = composableLambdaInstance(1, true, { scope: Any?, _: Composer, _: Int -> drawnIn = scope })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // AnimatedVisibility(visible = true, content), every other argument left to the library's default.
        activity.setContent { AnimatedVisibilityKt.e(true, null, null, null, null, content, currentComposer, 0, 0b11110) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawnIn is androidx.compose.animation.AnimatedVisibilityScope)
    }
}
