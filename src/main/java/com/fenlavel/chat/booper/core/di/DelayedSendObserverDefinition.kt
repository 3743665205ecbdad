package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.DelayedSendInBackgroundObserver
import com.fenlavel.messages.MessageRepository

/**
 * [DelayedSendInBackgroundObserver] — singleton.
 */
internal val delayedSendObserverDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DelayedSendInBackgroundObserver> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): DelayedSendInBackgroundObserver = DelayedSendInBackgroundObserver(
  application = get<Application>(),
  messageRepository = get<MessageRepository>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  booperNotifier = get<BooperNotifier>(),
)
