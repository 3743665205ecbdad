/*
 * Derives a contrast-adjusted tone from bg with MessageBubbleStyles.adjustToneForContrast,
 * converts it with d0_2.P, and suspends while storing the result in pref under prefScope.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.activity.compose.d0_2
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles
import com.fenlavel.datastore.BeeperColorPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope

internal suspend fun persistContrastColor(
    bg: Long,
    store: BooperDataStore,
    pref: BeeperColorPref,
    prefScope: PreferenceScope,
) {
    val color = d0_2.P(MessageBubbleStyles.adjustToneForContrast(bg))
    store.put(pref, color, prefScope)
}
