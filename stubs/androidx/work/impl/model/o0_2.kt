@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in: work-runtime's WorkTypeConverters (served) under its minified name `o0_2`, as the
// copied WorkSpec query of the app's merged DAO lambdas calls it: f = intToState,
// c = intToBackoffPolicy, d = intToNetworkType, e = intToOutOfQuotaPolicy,
// a = byteArrayToSetOfTriggers, j = toNetworkRequest (internal to work-runtime), i = stateToInt.
package androidx.work.impl.model

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.utils.NetworkRequestCompat

object o0_2 {
    @JvmStatic fun f(value: Int): WorkInfo.State = WorkTypeConverters.intToState(value)
    @JvmStatic fun i(state: WorkInfo.State): Int = WorkTypeConverters.stateToInt(state)
    @JvmStatic fun c(value: Int): BackoffPolicy = WorkTypeConverters.intToBackoffPolicy(value)
    @JvmStatic fun d(value: Int): NetworkType = WorkTypeConverters.intToNetworkType(value)
    @JvmStatic fun e(value: Int): OutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(value)
    @JvmStatic fun a(bytes: ByteArray): Set<Constraints.ContentUriTrigger> =
        WorkTypeConverters.byteArrayToSetOfTriggers(bytes)
    @JvmStatic internal fun j(bytes: ByteArray): NetworkRequestCompat = WorkTypeConverters.toNetworkRequest(bytes)
}
