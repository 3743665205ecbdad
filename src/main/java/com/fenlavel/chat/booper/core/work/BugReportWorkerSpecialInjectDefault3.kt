/*
 * Fetches a MessageDao from Koin on demand, taking the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.messages.MessageDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BugReportWorkerSpecialInjectDefault3(
    private val `$this$inject`: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MessageDao {
    /**
     * The qualifier and parameters lambda are forwarded unchanged on every call, and this class
     * keeps no instance of its own.
     */
    override fun invoke(): MessageDao = ((`$this$inject` as? KoinScopeComponent)?.scope ?: `$this$inject`.getKoin().scopeRegistry.rootScope).get(
        qualifier,
        parameters
    )
}
