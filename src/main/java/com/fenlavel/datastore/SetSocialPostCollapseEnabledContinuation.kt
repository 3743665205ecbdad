/*
 * Holds the suspended state of BooperDataStore.setSocialPostCollapseEnabled between resumptions,
 * keeping the label, a saved flag, two saved objects and the last result. When resumed,
 * invokeSuspend stores the incoming result and calls that method again with itself, so it
 * continues from the recorded label.
 */
package com.fenlavel.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SetSocialPostCollapseEnabledContinuation(
    private val store: BooperDataStore,
    completion: Continuation<Any?>?
): ContinuationImpl(completion) {
    var label = 0
    var savedFlag = false
    var savedState0: Any? = null
    var savedState1: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any?
    {
        this.result = result
        // The sign bit tells the suspending method to resume from the saved state.
        this.label = this.label or Int.MIN_VALUE
        return store.setSocialPostCollapseEnabled(null, false, this)
    }
}
