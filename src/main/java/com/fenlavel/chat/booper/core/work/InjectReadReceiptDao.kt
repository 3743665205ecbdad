/*
 * Defers resolving a ReadReceiptDao from Koin until invoked, forwarding the stored qualifier and
 * parameters unchanged to every lookup.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.readreceipts.ReadReceiptDao
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified ReadReceiptDao definition.
 */
class InjectReadReceiptDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ReadReceiptDao {
    // Resolves from the component's own scope, or from the root scope otherwise.
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ReadReceiptDao {
        // Nothing is cached, so each call resolves anew; when no definition matches, Koin throws
        // instead of returning null.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<ReadReceiptDao>(ReadReceiptDao::class, this.qualifier, this.parameters)
    }
}
