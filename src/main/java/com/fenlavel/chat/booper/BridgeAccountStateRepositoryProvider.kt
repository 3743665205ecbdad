/*
 * Each invoke looks up a BridgeAccountStateRepository by passing its class, the stored qualifier
 * and the optional parameters to s_2.q(callbacks).b, and returns that result.
 */
package com.fenlavel.chat.booper

import android.content.ComponentCallbacks
import com.fenlavel.database.persistent.bridges.BridgeAccountStateRepository
import com.google.android.gms.internal.mlkit_common.s_2
import kotlin.jvm.internal.Lambda

class BridgeAccountStateRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: ac.a_2?,
    private val parameters: (() -> Any?)?,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return s_2.q(callbacks).b(qualifier, BridgeAccountStateRepository::class, parameters)
    }
}
