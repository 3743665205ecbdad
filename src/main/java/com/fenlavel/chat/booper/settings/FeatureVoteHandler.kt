/*
 * Forwards a FeatureVote to the settings view model as a FeatureVote2 action, pairing the vote's
 * value with the key of the boolean pref this handler was built for, and passing the stored
 * context along.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.datastore.BeeperBoolPref
import settingsactions.SettingsAction

internal class FeatureVoteHandler(
    val settingsViewModel: SettingsViewModel,
    val pref: BeeperBoolPref,
    val context: Context,
) : Function1<FeatureVote, Unit> {

    override fun invoke(vote: FeatureVote) {
        settingsViewModel.handle(
            action = SettingsAction.FeatureVote2(
                prefKey = pref.key,
                shouldBeEnabled = vote.value,
            ),
            context = context,
        )
    }
}
