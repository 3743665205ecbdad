/*
 * Acts as a no-argument function object whose behaviour depends on kind. When kind is 0, it
 * updates a MutableState holding an IconTarget. For any other kind, it resolves a
 * LapsedSubscriptionBanner from a Popovers through Koin and returns it.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import com.fenlavel.billing.LapsedSubscriptionBanner
import com.fenlavel.inbox.Popovers
import app.iconpicker.IconTarget
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition

internal class SettingsDeferredAction(
    private val subject: Any?,
    private val kind: Int,
    private val extra: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // subject and extra are cast inside each branch, so a subject that does not match the kind
        // throws ClassCastException when invoke runs.
        when (kind) {
            0 -> {
                val state = extra as MutableState<IconTarget?>
                val target = subject as IconTarget
                // An enabled target sets the state to null, and a disabled target becomes the
                // state's value. Returning Unit fits the Any? result type.
                state.value = if (target.enabled) null else target
                return Unit
            }
            else -> {
                val popovers = subject as Popovers
                // A null extra means the Koin lookup receives no parameters.
                val parameters = extra as ParametersDefinition?
                return popovers.get<LapsedSubscriptionBanner>(null, parameters)
            }
        }
    }
}
