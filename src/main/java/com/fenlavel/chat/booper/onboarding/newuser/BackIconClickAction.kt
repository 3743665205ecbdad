/*
 * Zero-argument click handler that calls the onBackPressed callback it was built with each time it
 * runs.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class BackIconClickAction(
    internal val onBackPressed: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onBackPressed.invoke()
    }
}
