/*
 * Holds two ComposableLambdaImpl instances for lazy list slots as JvmField statics created once,
 * so every use shares them. One is built from a ComposeLambdaSwitch; the other renders
 * ComposeErrors.ErrorContent.
 */
package lazyitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.core.di.ComposeLambdaSwitch
import errors.ComposeErrors

internal object ComposableLambdas {

    @JvmField
    val headerLambda = ComposableLambdaImpl(1800743104, ComposeLambdaSwitch(2), false)

    @JvmField
    val footerLambda = ComposableLambdaImpl(
        1791722576,
        { _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
            if (composer.s(changed and 0x1, (changed and 0x81) != 0x80)) {
                ComposeErrors.ErrorContent(composer, 0)
            } else {
                composer.H()
            }
        },
        false
    )
}
