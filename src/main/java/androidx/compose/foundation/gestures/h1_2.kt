/*
 * Density extended with two methods that each take a coroutine continuation and return an untyped
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.gestures

import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.compose.ui.unit.Density

interface h1_2 : Density {

    fun D0(continuation: ContinuationImpl): Any?

    fun z(continuation: ContinuationImpl): Any?
}
