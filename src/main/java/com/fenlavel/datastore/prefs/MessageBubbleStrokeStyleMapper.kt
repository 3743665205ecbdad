/*
 * Wraps a preference in a PrefEntry.ScopedPref whose lambda expands a given scope, or
 * PreferenceScope.Global when null, through
 * PreferenceScope.MessageSenderRole.createMessageSenderScopes.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope

class MessageBubbleStrokeStyleMapper : (BeeperPreference<*>) -> PrefEntry.ScopedPref {
    override operator fun invoke(pref: BeeperPreference<*>): PrefEntry.ScopedPref {
        return PrefEntry.ScopedPref(pref, { scope -> PreferenceScope.MessageSenderRole.createMessageSenderScopes(scope ?: PreferenceScope.Global) })
    }
}
