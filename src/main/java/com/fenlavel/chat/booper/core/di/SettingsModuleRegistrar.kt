package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination

/**
 * Registers the [ReportBugDestination] entry with its content key, [metadata] and
 * composable content rendered through [SettingsContentWrapper1].
 */
class SettingsModuleRegistrar(
    @JvmField val metadata: Map<*, *>,
    @JvmField val scope: org.koin.core.scope.Scope,
) : (p7.h_2) -> Unit {
    /**
     * A new wrapper and composable lambda are built on every call, so each registration captures
     * the current scope.
     */
    override fun invoke(builder: p7.h_2) {
        val wrapper = SettingsContentWrapper1(scope)
        // The second argument turns on change tracking for the lambda.
        val content = composableLambdaInstance(2040161391, true, wrapper)
        val contentKey = EntryContentKeys.reportBugKey
        // The destination class is the lookup key, so registering it twice would put two entries
        // under the same class.
        builder.a(ReportBugDestination::class, contentKey, metadata, content)
    }
}
