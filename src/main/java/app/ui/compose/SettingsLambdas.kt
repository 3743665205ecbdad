/*
 * Holds three ComposableLambdaImpl instances in a companion object, so each is constructed once
 * when the class is initialized and then shared.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.s0_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

class SettingsLambdas {
    companion object {
        val settingsLambdaOne: ComposableLambdaImpl = ComposableLambdaImpl(-1900554339, e3_2(11), false)
        val settingsLambdaTwo: ComposableLambdaImpl = ComposableLambdaImpl(989221279, q2_2(10), false)
        val settingsLambdaThree: ComposableLambdaImpl = ComposableLambdaImpl(256143140, s0_2(23), false)
    }
}
