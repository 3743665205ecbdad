package androidx.compose.runtime.lowered

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenlavel.android.messageformat.InlineImageContentLambda
import com.fenlavel.android.messageformat.InlineImageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Lowered code composed for real: the app's hand-lowered lambdas run from the Composer of setContent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoweredComposeTest {

    private fun compose(content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inlineImageLambdaSizesItsContentFromTheImage() {
        val sizes = mutableListOf<IntSize>()
        // The content as lowered code builds it: a plain function of (info, modifier, composer, changed).
        val inner = { _: Any?, modifier: Any?, composer: Composer, _: Int ->
            runComposable(composer, 0) { Box((modifier as Modifier).onGloballyPositioned { sizes += it.size }) }
        }
        val image = InlineImageInfo("mxc://x/y", isEmote = false, width = 30, height = null, title = null, alt = null)
        val lowered = InlineImageContentLambda(
            sizeBounds = null, imageInfo = image, density = androidx.compose.ui.unit.Density(1f),
            minWidth = 10.dp, maxWidth = 100.dp, minHeight = 10.dp, maxHeight = 100.dp,
            content = composableLambdaInstance(1, true, inner), fixedSize = androidx.compose.ui.unit.TextUnit.Unspecified,
        )
        compose { lowered.invoke("image", currentComposer, 0) }
        // Only the width is known: 30 sp at density 1 and font scale 1 is 30 px wide, and the
        // height is left to the content (an empty box: 0).
        assertEquals(30, sizes.last().width)
        assertEquals(0, sizes.last().height)
    }
}
