/*
 * Function1 that casts its argument to ktor's HttpRequestRetry.Configuration and returns the
 * result of AuthRepository$awaitAppManifest$2.invoke$lambda$0 applied to it.
 */
package com.fenlavel.chat.booper.auth;

import io.ktor.client.plugins.HttpRequestRetry;
import kotlin.jvm.functions.Function1;

public final class AppManifestRetryConfigFunction implements Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return AuthRepository$awaitAppManifest$2.invoke$lambda$0((HttpRequestRetry.Configuration) obj);
    }
}
