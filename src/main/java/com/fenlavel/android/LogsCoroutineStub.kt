/*
 * Client stub that sends a GetLogs unary RPC as a suspending call, using the method descriptor
 * from GetLogsMethods with the channel and call options the stub was built with.
 */
package com.fenlavel.android

import com.fenlavel.android.GrpcProto.GetLogsRequest
import com.fenlavel.android.GrpcProto.GetLogsResponse
import io.grpc.Channel
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.CallOptions
import io.grpc.Metadata
import io.grpc.kotlin.ClientCalls

class LogsCoroutineStub(
  channel: Channel,
  callOptions: CallOptions,
) : AbstractCoroutineStub<LogsCoroutineStub>(channel, callOptions) {
  /**
   * AbstractCoroutineStub calls this to copy the stub with new call options, so each copy stays a
   * LogsCoroutineStub with getLogs.
   */
  override fun build(channel: Channel, callOptions: CallOptions): LogsCoroutineStub = LogsCoroutineStub(channel, callOptions)

  /**
   * The headers apply only to this call. It goes over the stub's channel, with its call options.
   */
  suspend fun getLogs(request: GetLogsRequest, headers: Metadata): GetLogsResponse =
      ClientCalls.unaryRpc(channel = this@LogsCoroutineStub.channel, method = GetLogsMethods.getLogsMethod(), request = request, callOptions = this@LogsCoroutineStub.callOptions, headers = headers)
}
