/*
 * Holds three ComposableLambdaImpl instances in a companion object, created once and shared;
 * showRoomPicker uses listLambdaThree as its dialog title.
 */
package app.ui.compose

import androidx.compose.material3.g0_2
import androidx.compose.material3.hi_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

class ListLambdas {
    companion object {
        val listLambdaOne: ComposableLambdaImpl = ComposableLambdaImpl(-196620605, g0_2(14), false)
        val listLambdaTwo: ComposableLambdaImpl = ComposableLambdaImpl(-1289255807, s2_2(12), false)
        val listLambdaThree: ComposableLambdaImpl = ComposableLambdaImpl(-1922871716, hi_2(24), false)
    }
}
