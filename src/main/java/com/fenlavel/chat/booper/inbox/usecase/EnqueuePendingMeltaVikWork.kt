/*
 * Queues pending work for the chat in a save result through the shared work-request helpers, using
 * only its chat id.
 */
package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import com.fenlavel.chat.booper.core.work.WorkRequests

fun enqueuePendingMeltaVikWork(application: Application, result: MeltaVikSaveUseCase.PersistResult) {
    WorkRequests.PendingMeltaVik.enqueuePendingMeltaVik(
        context = application,
        chatId = result.chatId
    )
}
