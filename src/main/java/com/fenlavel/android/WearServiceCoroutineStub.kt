package com.fenlavel.android

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.kotlin.AbstractCoroutineStub

/**
 * A stub for issuing RPCs to a(n) com.fenlavel.android.wear.grpc.WearService service as suspending
 * coroutines.
 */
class WearServiceCoroutineStub(
  channel: Channel,
  callOptions: CallOptions,
) : AbstractCoroutineStub<WearServiceCoroutineStub>(channel, callOptions) {
  override fun build(channel: Channel, callOptions: CallOptions): WearServiceCoroutineStub =
    WearServiceCoroutineStub(channel, callOptions)
}
