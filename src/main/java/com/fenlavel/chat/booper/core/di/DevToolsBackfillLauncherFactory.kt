/*
 * Koin definition that builds DevToolsBackfillStressTestLauncher from the BeeperSdk,
 * ChatPreviewDao and MessageDao4 found in the scope. MessageDao4 is handed over as messageDao;
 * params are ignored, so all three must be registered.
 */
package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.DevToolsBackfillStressTestLauncher
import com.fenlavel.database.persistent.messages.MessageDao4
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DevToolsBackfillLauncherFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DevToolsBackfillStressTestLauncher(sdk = scope.get<BeeperSdk>(),
        chatPreviewDao = scope.get<ChatPreviewDao>(),
        messageDao = scope.get<MessageDao4>()
    )
}
