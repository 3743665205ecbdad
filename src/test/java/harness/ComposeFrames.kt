package harness

import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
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

/**
 * Runs the main looper's tasks due in the next 50 ms, one at a time, then moves the clock to that
 * time. Not idleFor: Robolectric's choreographer gives a frame as soon as one is asked for, so a
 * composable that asks for one every frame (a shown popup polls its place each frame, e.g. a bottom
 * sheet's drag handle tooltip) never lets the looper empty and idleFor would never return; each frame
 * moves the clock on, which ends this step.
 */
fun stepMainLooper() {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + 50
    var steps = 0
    while (steps++ < 1000) {
        val next = looper.nextScheduledTaskTime.toMillis()
        if (next == 0L || next > end) break
        looper.runOneTask()
    }
    if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
}
