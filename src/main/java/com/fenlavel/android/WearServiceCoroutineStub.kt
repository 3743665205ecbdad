package com.fenlavel.android

import androidx.compose.animation.core.s0_2
import com.google.android.horologist.datalayer.grpc.client.a_2
import io.grpc.CallOptions

/**
 * A stub for issuing RPCs to a(n) com.fenlavel.android.wear.grpc.WearService service as suspending
 * coroutines.
 */
class WearServiceCoroutineStub(
  channel: a_2,
  callOptions: CallOptions,
) : s0_2(channel, callOptions)
