package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.ConversationEvents
import com.fenlavel.datastore.BooperDataStore
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.scheme.DynamicScheme
import events.SettingsViewEvent

/**
 * Each value of kind picks a different handler, and source, holder and extra must hold the types
 * that branch casts them to, or invoke fails with a ClassCastException.
 */
class SettingsActionLambda3(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 turns the selected Int into a swipe preference and sends it to the view model. Kind 1
     * stores a conversation event and calls the navigator. Any other kind returns a Double
     * computed from a DynamicScheme.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val map = source as Map<Int, BooperDataStore.SwipePreference>
                val viewModel = holder as SettingsViewModel
                val context = extra as Context
                val value = it as Int
                // A selection index with no entry in the map throws instead of sending a null
                // preference.
                val selection = map[value]
                    ?: throw IllegalStateException("Invalid selection")
                viewModel.handle(
                    event = SettingsViewEvent.InboxSwipeRight(selection),
                    context = context,
                )
                return Unit
            }
            1 -> {
                val navigator = source as c2.a_2
                val selectedItem = holder as MutableState<Boolean>
                val dialogState = extra as MutableState<ConversationEvents>
                val mockRoom = it as ConversationEvents
                // Both states are written before navigator.a(0) runs, so anything that call
                // triggers already sees the flag set to true and the new event.
                selectedItem.value = true
                dialogState.value = mockRoom
                navigator.a(0)
                return Unit
            }
            else -> {
                val specVersion = source as ColorSpec.SpecVersion
                val colorSpec = holder as com.materialkolor.dynamiccolor.h1_2
                val colorSpec2 = extra as com.materialkolor.dynamiccolor.h1_2.a_2.a_3
                val scheme = it as DynamicScheme
                // The holder's function is chosen when the scheme's l field equals specVersion;
                // otherwise the extra's function is used. The fallback on the next line covers a
                // null choice, and the numeric result is widened to Double.
                val selected = if (scheme.l == specVersion) colorSpec.c else colorSpec2.c
                return (((selected ?: colorSpec.c) as (DynamicScheme) -> Any?).invoke(scheme) as Number).toDouble()
            }
        }
    }
}
