/*
 * Holds the saved state of a suspended coroutine step by extending the coroutine runtime's
 * internal ContinuationImpl, which the suppressions above make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.fenlavel.chat.booper.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The collector argument is never stored, so `$this$map` keeps its null default.
 */
class MapEmitContinuation(
    collector: NotificationDataStoreFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var label: Int = 0
    var result: Any? = null
    var `$this$map`: NotificationDataStoreFlowCollector? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the continuation as resumed.
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
