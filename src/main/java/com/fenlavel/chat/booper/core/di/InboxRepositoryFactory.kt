package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.MergeChatSuggestionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MergeChatSuggestionRepository from three DAOs. RoomDao2 is passed as roomSource, and all
 * must be resolvable here.
 */
internal class InboxRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MergeChatSuggestionRepository(
            roomMembershipSource = scope.get<MemberDao>(), memberSource = scope.get<SenderDao>(), roomSource = scope.get<RoomDao2>()
    )
}
