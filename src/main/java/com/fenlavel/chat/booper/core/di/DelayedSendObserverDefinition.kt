package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DelayedSendObserver
import com.fenlavel.messages.MessageRepository

/**
 * [DelayedSendObserver] — singleton.
 */
internal val delayedSendObserverDefinition: io.p_2<cs.a_2, yr.a_2, DelayedSendObserver> = fun cs.a_2.(
  _: yr.a_2,
): DelayedSendObserver = DelayedSendObserver(
  context = get<Application>(),
  messageRepository = get<MessageRepository>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  notifier = get<BooperNotifier>(),
)
