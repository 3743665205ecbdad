// Stand-in for the watch: the Wear OS app on a paired watch (a device these machines lack) and the
// Wear data layer that carries its gRPC requests to the phone. A real watch's client (horologist's
// MessageClientChannel) wraps each call in a data layer MessageRequest (the method's full name, the
// request's bytes) and sends it to the phone's node, where Play services hands it to the service's
// onRequest; here the request is handed to the service's onRequest directly, and the reply is read
// back as the watch would read it.
package com.fenlavel.wear

import com.google.android.horologist.datalayer.grpc.proto.DataLayerGrpc
import com.google.android.horologist.datalayer.grpc.server.BaseGrpcDataService
import com.google.protobuf.Any
import com.google.protobuf.MessageLite
import io.grpc.MethodDescriptor
import kotlinx.coroutines.tasks.await

class WatchNode(private val phone: BaseGrpcDataService<*>, private val nodeId: String = "watch") {
    /** Calls [method] on the phone's service with [request], as the watch's stub does, and returns its reply. */
    suspend fun <Req : MessageLite, Resp> call(method: MethodDescriptor<Req, Resp>, request: Req): Resp {
        val message = DataLayerGrpc.MessageRequest.newBuilder()
            .setMethod(method.fullMethodName)
            .setRequest(Any.newBuilder().setValue(request.toByteString()))
            .build()
        val reply = phone.onRequest(nodeId, "/grpc/WearServiceCoroutineStub", message.toByteArray())!!.await()
        return method.parseResponse(DataLayerGrpc.MessageResponse.parseFrom(reply).response.value.newInput())
    }
}
