/*
 * Keeps three ComposableLambdaImpl instances in a companion object so each is created once and
 * shared; ComponentRegistrar2 uses buttonLambdaTwo and buttonLambdaThree as a dialog title and
 * text.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.q0_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

class ButtonLambdas {
    companion object {
        val buttonLambdaOne: ComposableLambdaImpl = ComposableLambdaImpl(-1759570590, ComposableSlotLambda(17), false)
        val buttonLambdaTwo: ComposableLambdaImpl = ComposableLambdaImpl(251411963, v2_2(24), false)
        val buttonLambdaThree: ComposableLambdaImpl = ComposableLambdaImpl(487090138, q0_2(22, 0), false)
    }
}
