/*
 * Koin definition that assembles ReminderWorkImpl from four scope-resolved dependencies: Context,
 * ChatPreviewDao, ChatPreviewRepository and BooperNotifier. They are looked up in argument order,
 * so the first one without a definition makes Koin's get throw before anything is constructed.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.core.work.ReminderWorkImpl
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.inbox.ChatPreviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChatPreviewWorkerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ReminderWorkImpl(applicationContext = scope.get<Context>(),
            chatPreviewDao = scope.get<ChatPreviewDao>(),
            chatPreviewRepository = scope.get<ChatPreviewRepository>(),
            booperNotifier = scope.get<BooperNotifier>()
    )
}
