package com.fenlavel.chat.booper.core.di

import com.fenlavel.analytics.Analytics
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import injection.Scope2
import org.koin.core.parameter.ParametersHolder

// App case 7 of the R8-merged Koin holder AppDefinitionDispatcher, kept out of the build (excluded.txt): nothing
// constructs AppDefinitionDispatcher with case 7 (no module registers it), and it builds MergedChatInfoViewModel, which doesn't compile yet (the room members', merged members' and chat DAO's room-id reads it calls are in no file). AppDefinitionDispatcher.kt throws
// for it.
class AppDefinitionDispatcherUnbuilt(val caseIndex: Int) {
    fun invoke(scope: Scope2, params: ParametersHolder): Any? {
        return when (caseIndex) {
            7 -> {
                // Order is fixed: count at index 0, list at index 1. The count is read as Number
                // and narrowed with toInt().
                val count = (params.elementAt(0, Int::class) as Number).toInt()
                // Unchecked cast: list elements are not checked here, so a non-String element
                // fails only where it is read.
                val list = params.elementAt(1, List::class) as List<String>
                val roomDao = scope.get(RoomDao2::class, null, null) as RoomDao2
                val senderDao = scope.get(SenderDao::class, null, null) as SenderDao
                val chatDao = scope.get(ChatDao::class, null, null) as ChatDao
                val analytics = scope.get(Analytics::class, null, null) as Analytics
                MergedChatInfoViewModel(count, list, roomDao, senderDao, chatDao, analytics)
            }
            else -> throw IllegalArgumentException("AppDefinitionDispatcherUnbuilt holds case 7 only")
        }
    }
}
