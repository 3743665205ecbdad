package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DelayedSendInBackgroundObserver
import com.fenlavel.messages.MessageRepository

/**
 * [DelayedSendInBackgroundObserver] — singleton.
 */
internal val delayedSendObserverDefinition: Function2<cs.a_2, yr.a_2, DelayedSendInBackgroundObserver> = fun cs.a_2.(
  _: yr.a_2,
): DelayedSendInBackgroundObserver = DelayedSendInBackgroundObserver(
  application = get<Application>(),
  messageRepository = get<MessageRepository>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  booperNotifier = get<BooperNotifier>(),
)
