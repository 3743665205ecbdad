/*
 * Runs one of two click actions: variant 0 submits the keyword typed into a MutableState through
 * NotificationKeywordsViewModel.addKeyword, and any other variant reports a "stickers" click and
 * navigates to PersonalStickersDestination.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination

// Two click handlers share this class; `variant` picks which one runs.
class SettingsClickAction(
    val settings: androidx.lifecycle.ViewModel?,
    val appearanceSettingsViewModel: Any?,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val viewModel = settings as NotificationKeywordsViewModel
                val keywordState = appearanceSettingsViewModel as androidx.compose.runtime.MutableState<String>
                // A blank draft such as "  " is ignored; otherwise it is submitted and only then
                // reset to empty.
                if (!keywordState.value.isBlank()) {
                    val value = keywordState.value
                    viewModel.addKeyword(value)
                    keywordState.value = ""
                }
            }
            else -> {
                val viewModel = settings as SettingsViewModel?
                val navigate = appearanceSettingsViewModel as (Any?) -> Any?
                viewModel?.trackSettingsButtonClick("stickers")
                navigate(PersonalStickersDestination)
            }
        }
    }
}
