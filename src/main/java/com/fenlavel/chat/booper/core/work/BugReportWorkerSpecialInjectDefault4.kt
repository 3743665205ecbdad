/*
 * Resolves a RoomRepository from Koin when invoked, preferring the caller's scope if it is a
 * KoinScopeComponent and otherwise the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.work

import com.fenlavel.chat.booper.conversation.RoomRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BugReportWorkerSpecialInjectDefault4(
    private val `$this$inject`: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RoomRepository {
    /**
     * Every invocation repeats the lookup with the same qualifier and parameters; the result is
     * not stored in this class.
     */
    override fun invoke(): RoomRepository = ((`$this$inject` as? KoinScopeComponent)?.scope ?: `$this$inject`.getKoin().scopeRegistry.rootScope).get(
        qualifier,
        parameters
    )
}
