/*
 * Chooses, as an update function over the service's current launch scope, whether to keep or
 * replace it. An active scope is kept only while the service's stored launch params still equal
 * this launch's token. Otherwise a fresh IO scope is returned, and the two flags record which case
 * happened.
 */
package com.fenlavel.chat.booper.services

import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal class ForegroundLaunchReplacer(
    private val service: ChatNetworkSetupForegroundService,
    private val launchToken: ChatNetworkSetupForegroundService.LaunchParams?,
    private val keptExisting: Ref.BooleanRef,
    private val replacedExisting: Ref.BooleanRef,
) : UnaryOperator<CoroutineScope?> {
    override fun apply(existingScope: CoroutineScope?): CoroutineScope {
        val current = service.launchParams.get()
        return if (existingScope?.isActive == true && current == launchToken) {
            keptExisting.element = true
            existingScope
        } else {
            // A null or finished scope is just dropped, and neither flag is set.
            if (existingScope?.isActive == true) {
                replacedExisting.element = true
                existingScope.cancel("Replacing active CND foreground service launch")
            }
            CoroutineScope(Dispatchers.IO)
        }
    }
}
