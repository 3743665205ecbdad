package androidx.compose.animation.core

import kotlin.coroutines.coroutineContext

object j0_2 {
    @JvmStatic
    suspend fun a(l_: (Long) -> Any?): Any? {
        val policy = coroutineContext[androidx.compose.ui.platform.c1_2.a_2.c]
        // Without a policy in the context, the frame wait goes straight to the clock returned by
        // d1_2.a.
        if (policy == null) {
            return androidx.compose.runtime.d1_2.a(coroutineContext).G0(l_)
        }
        // Frame-waiting block for the policy; it is passed to the policy's A0
        val frameBlock: suspend () -> Any? = {
            androidx.compose.runtime.d1_2.a(coroutineContext).G0(l_)
        }
        // When a policy is present, its A0 result is returned.
        return policy.A0(frameBlock)
    }
}
