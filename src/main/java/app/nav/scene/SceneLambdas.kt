/*
 * Holds one shared ComposableLambdaImpl instance, built once when the object is initialized, for
 * reuse.
 */
package app.nav.scene

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda

object SceneLambdas {
    val sceneLambda: ComposableLambdaImpl = ComposableLambdaImpl(-51699941, ConnectListComposableLambda(14), false)
}
