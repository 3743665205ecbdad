/*
 * Wraps a callback as a one-argument function whose behaviour is picked by kind: 0 hands a Network
 * to handleNetwork, 1 forwards a Boolean, and any other kind forwards a String.
 */
package com.fenlavel.chat.booper.connect.ui

import com.fenlavel.chat.booper.connect.model.Network

class DispatchingFunction1(
    val callback: Function1<Any?, Unit>,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (this.kind) {
            0 -> SetupNetworkSheetKt.handleNetwork(this.callback, p1 as Network)
            1 -> (p1 as Boolean).also { qs.a_2.a.a("Notification permission state changed: $it") }.let { this.callback.invoke(it); Unit }
            else -> (p1 as String).let { this.callback.invoke(it); Unit }
        }
}
