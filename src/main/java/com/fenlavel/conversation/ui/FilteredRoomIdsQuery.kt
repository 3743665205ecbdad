/*
 * Resolves one of three Koin dependencies, chosen by kind. Kinds 0 and 1 cast owner to
 * ConversationViewModel, and any other kind casts it to AppearanceSettingsViewModel, so an owner
 * that does not match throws ClassCastException.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.inbox.usecase.InboxUseCase
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel
import com.fenlavel.datastore.BooperDataStore
import org.koin.core.component.get

class FilteredRoomIdsQuery(
    private val owner: ViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (owner as ConversationViewModel).get<y9.a_2>()
            1 -> (owner as ConversationViewModel).get<InboxUseCase>()
            else -> (owner as AppearanceSettingsViewModel).get<BooperDataStore>()
        }
    }
}
