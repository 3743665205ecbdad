package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

/** The entry content of PrivacyAndSecurityDestination (SettingsRouteRegistrar3). */
class SettingsContentWrapper(
    private val scope: org.koin.core.scope.Scope,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(innerScope: Any, composer: Composer, changed: Int) {
        // Content for PrivacyAndSecurityDestination. It passes the captured scope and the content
        // argument to its body (MessageFormatLambda's privacy and security branch).
        SettingsEntryContents.privacyAndSecurity.invoke(scope, innerScope, composer, (changed shl 3) and 0x70)
    }
}
