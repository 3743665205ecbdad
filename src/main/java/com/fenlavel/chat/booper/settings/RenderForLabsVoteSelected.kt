/*
 * Forwards a chosen FeatureVote to the view model as a FeatureVoted action carrying prefKey.key
 * and the vote's value, along with the captured context.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.datastore.PrefKey
import settingsactions.SettingsAction

internal class RenderForLabsVoteSelected(
    private val settingsViewModel: SettingsViewModel,
    private val prefKey: PrefKey,
    private val context: Context,
) : (FeatureVote) -> Unit {
    override fun invoke(vote: FeatureVote) {
        settingsViewModel.handleAction(SettingsAction.FeatureVoted(prefKey.key, vote.value), context)
    }
}
