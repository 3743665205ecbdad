/*
 * Casts its single argument to an AuthRequirements.AuthField and returns whatever
 * DynamicWebViewClient$2.mapField makes of it.
 */
package com.fenlavel.chat.booper.connect.webview.client;

import app.auth.AuthRequirements;

import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    @Override
    public final Object invoke(Object input) {
        return DynamicWebViewClient$2.mapField((AuthRequirements.AuthField) input);
    }
}
