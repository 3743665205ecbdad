package com.fenlavel.android

import androidx.compose.animation.core.s0_2
import com.fenlavel.android.GrpcProto.GetLogsRequest
import com.fenlavel.android.GrpcProto.GetLogsResponse
import com.google.android.horologist.datalayer.grpc.client.a_2
import io.grpc.CallOptions
import io.grpc.Metadata
import io.grpc.kotlin.ClientCalls

class LogsCoroutineStub(
  channel: a_2,
  callOptions: CallOptions,
) : s0_2(channel, callOptions) {
  /**
   * The headers apply only to this call. It goes over the channel cast from b, with the options
   * cast from c.
   */
  suspend fun getLogs(request: GetLogsRequest, headers: Metadata): GetLogsResponse =
      ClientCalls.unaryRpc(channel = this@LogsCoroutineStub.b as a_2, method = GetLogsMethods.getLogsMethod(), request = request, callOptions = this@LogsCoroutineStub.c as CallOptions, headers = headers)
}
