package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.database.persistent.messages.MessageDao3
import com.fenlavel.messages.DraftRepository

/**
 * [DraftRepository] — singleton.
 */
internal val draftRepositoryDefinition: Function2<cs.a_2, yr.a_2, DraftRepository> = fun cs.a_2.(
  _: yr.a_2,
): DraftRepository = DraftRepository(
  messageStore = get<MessageDao3>(),
  draftSyncer = get<ChatPreviewDao>(),
)
