/*
 * Dispatches a settings click by kind: remove a notification keyword, open theme settings with a
 * context, or flip a sticker screen's edit mode. Target and argument are cast to each branch's
 * types.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context

class SettingsAction(
    val target: Any,
    val kind: Int,
    val argument: Any,
    ) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as NotificationKeywordsViewModel
                val keyword = argument as String
                viewModel.removeKeyword(keyword)
            }

            1 -> {
                (target as SettingsViewModel2).openThemeSettings(argument as Context)
            }

            else -> {
                val onEdit = target as (Boolean) -> Unit
                val state = argument as StickerScreenViewModel.ViewState
                // Passes the negation of the current edit flag, so each click toggles it.
                onEdit(!state.edit)
            }
        }
    }
}
