package harness

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.util.ReflectionHelpers

/**
 * Compose's main dispatcher outlives each test, while Robolectric empties the main looper between
 * tests: a frame an earlier test left it waiting for never comes, and it would ask for none again.
 * A Compose test calls this before it composes.
 */
fun resumeComposeFrames() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
}
