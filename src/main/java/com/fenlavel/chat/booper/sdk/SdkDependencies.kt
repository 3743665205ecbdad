/*
 * Fetches the HTTP client and analytics from Koin on first access; synchronized lazy init runs
 * each lookup once even under concurrent callers.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.analytics.Analytics
import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SdkDependencies : KoinComponent {
    var lastUpdateMillis = 0L

    val httpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<HttpClient>()
    }

    val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Analytics>()
    }
}
