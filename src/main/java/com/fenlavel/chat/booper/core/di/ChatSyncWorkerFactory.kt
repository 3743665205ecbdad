/*
 * Koin definition that builds NotificationWorkImpl from BeeperSdk, Analytics, UserManager,
 * IncomingMessageProcessor and BooperNotifier, all resolved from the scope. It yields the
 * NotificationWorkImpl type that NotificationBatchWorkerFactory and NotificationWorkerFactory in
 * turn resolve from the scope, so both workers rely on it being resolvable.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChatSyncWorkerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = NotificationWorkImpl(
            sdk = scope.get<BeeperSdk>(),
            analytics = scope.get<Analytics>(),
            userManager = scope.get<UserManager>(),
            messageProcessor = scope.get<IncomingMessageProcessor>(),
            notifier = scope.get<BooperNotifier>()
    )
}
