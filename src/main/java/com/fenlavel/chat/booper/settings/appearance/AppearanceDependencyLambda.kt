/*
 * Supplies values picked by kind: a null-filled MemberEntity array sized like a given array, an
 * Application, a RecoveryKeyStorageUseCase or an HttpClient from Koin, or the side effect of
 * running another callback. Each Koin lookup uses the owner's own scope when it is a
 * KoinScopeProvider and falls back to the root scope.
 */
package com.fenlavel.chat.booper.settings.appearance

import android.app.Application
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.inbox.Popovers
import com.fenlavel.media.klipy.KlipyGifProvider
import io.ActionCallback
import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

/** Shared no-argument lambda; [kind] selects which body runs. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppearanceDependencyLambda(
    val target: Any?,
    val kind: Int,
) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Only the target array's size is used, so a three-element array yields three nulls.
        0 -> arrayOfNulls<MemberEntity>((target as Array<*>).size)
        1 -> {
            val viewModel: KoinComponent = target as ConversationViewModel
            (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(
                Application::class,
                null,
                null,
            )
        }
        // A null target makes !! throw NullPointerException. Otherwise the callback's result is
        // dropped and Unit is returned.
        2 -> {
            (target as ActionCallback<*>?)!!.invoke()
            Unit
        }
        3 -> {
            val viewModel: KoinComponent = target as Popovers
            (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(
                RecoveryKeyStorageUseCase::class,
                null,
                null,
            )
        }
        else -> {
            // Every kind outside 0 to 3, including negatives, lands here and needs a
            // KlipyGifProvider target.
            val gifProvider: KoinComponent = target as KlipyGifProvider
            (if (gifProvider is KoinScopeProvider) gifProvider.scope else gifProvider.getKoin().scopeRegistry.rootScope).get(
                HttpClient::class,
                null,
                null,
            )
        }
    }
}
