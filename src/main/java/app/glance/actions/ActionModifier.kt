/*
 * Glance modifier element carrying an action and a ripple override; only code in this module can
 * construct it.
 */
package app.glance.actions

import androidx.glance.GlanceModifier

public class ActionModifier internal constructor(
    public val action: Action,
    public val rippleOverride: Int
) : GlanceModifier.Element {

    override fun toString(): String =
        "ActionModifier(action=$action, rippleOverride=$rippleOverride)"
}
