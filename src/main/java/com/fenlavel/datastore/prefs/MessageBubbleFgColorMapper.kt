/*
 * Wraps a preference in a PrefEntry.ScopedPref whose lambda expands a given scope, or
 * PreferenceScope.Global when null, through
 * PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScopes.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope

class MessageBubbleFgColorMapper : (BeeperPreference<*>) -> PrefEntry.ScopedPref {
    override operator fun invoke(pref: BeeperPreference<*>): PrefEntry.ScopedPref {
        return PrefEntry.ScopedPref(pref, { scope -> PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScopes(scope ?: PreferenceScope.Global) })
    }
}
