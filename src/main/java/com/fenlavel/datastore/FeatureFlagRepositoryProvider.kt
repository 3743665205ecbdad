/*
 * Supplies the FeatureFlagRepository as a zero-argument function that resolves it through the
 * given Koin component with the stored qualifier and parameters.
 */
package com.fenlavel.datastore

import com.fenlavel.database.persistent.matrix.featureflags.FeatureFlagRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FeatureFlagRepositoryProvider(
    val koinComponent: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> FeatureFlagRepository {
    override fun invoke(): FeatureFlagRepository {
        // Each invoke does a new lookup, so callers get whatever Koin provides at that moment.
        return koinComponent.get<FeatureFlagRepository>(qualifier, parameters)
    }
}
