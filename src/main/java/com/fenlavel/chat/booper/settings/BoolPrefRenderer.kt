/*
 * Renders one boolean preference row as a composable function object. invoke receives the
 * BeeperBoolPref, a channel flag, a toggle callback and the composer, then calls
 * ListItems.ListItemContent with two parts: a leading part built from g4_2(settings, 3) and a
 * trailing BoolPrefTrailingContent. A MutableState<Boolean> kept across calls is handed to the
 * trailing part together with the context and onToggle.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.settings.components.ListItems
import com.fenlavel.datastore.BeeperBoolPref

class BoolPrefRenderer(
    private val context: Context,
) : Function6<BeeperBoolPref, Boolean, Boolean, (Boolean) -> Unit, Composer, Int, Unit> {

    override fun invoke(
        settings: BeeperBoolPref,
        isBooperChannel: Boolean,
        segmented: Boolean,
        onToggle: (Boolean) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        var remembered = composer.B()
        // A new state starting at false is built by o_2.k only when composer.B() returns
        // Composer.Empty, and it is then passed to composer.t. Any other value is reused as is,
        // and the unchecked cast below assumes it is a MutableState<Boolean>.
        if (remembered === Composer.Empty) {
            remembered = androidx.compose.runtime.o_2.k(false)
            composer.t(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val isEnabled = remembered as MutableState<Boolean>
        ListItems.ListItemContent(
            androidx.compose.runtime.internal.k_2.c(
                -1224571231,
                androidx.compose.foundation.layout.g4_2(settings, 3),
                composer,
            ),
            null, false, 0L, null,
            androidx.compose.runtime.internal.k_2.c(
                900577660,
                BoolPrefTrailingContent(settings, isBooperChannel, context, onToggle, isEnabled),
                composer,
            ),
            null, null, composer, 196614, 222,
        )
    }
}
