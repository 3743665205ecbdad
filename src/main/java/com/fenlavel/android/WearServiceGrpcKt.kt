package com.fenlavel.android

import com.fenlavel.android.GrpcProto.AnalyticConfigRequest
import com.fenlavel.android.GrpcProto.AnalyticConfigResponse
import com.fenlavel.android.GrpcProto.Chats
import com.fenlavel.android.GrpcProto.EndOfRoomRequest
import com.fenlavel.android.GrpcProto.EndOfRoomResponse
import com.fenlavel.android.GrpcProto.GetChatsRequest
import com.fenlavel.android.GrpcProto.GetImageRequest
import com.fenlavel.android.GrpcProto.GetImageResponse
import com.fenlavel.android.GrpcProto.GetMessagesRequest
import com.fenlavel.android.GrpcProto.Messages
import com.fenlavel.android.GrpcProto.SendMessageRequest
import com.fenlavel.android.GrpcProto.SendMessageResponse
import com.fenlavel.android.GrpcProto.SendReadReceiptRequest
import com.fenlavel.android.GrpcProto.SendReadReceiptResponse
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holder for Kotlin coroutine-based client and server APIs for com.fenlavel.android.wear.grpc.WearService.
 */
object WearServiceGrpcKt {
  /**
   * Subclasses override only the RPCs they serve. The rest are still registered and reply with
   * UNIMPLEMENTED instead of failing the bind. The context defaults to EmptyCoroutineContext and
   * is handed to AbstractCoroutineServerImpl.
   */
  abstract class WearServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.getChats.
     *
     * @param request The request from the client.
     */
    open suspend fun getChats(request: GetChatsRequest): Chats = throw
        /**
         * The method throws StatusException rather than returning, so the client receives the
         * UNIMPLEMENTED code and this description.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.getChats is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.getMessages.
     *
     * @param request The request from the client.
     */
    open suspend fun getMessages(request: GetMessagesRequest): Messages = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.getMessages is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.sendMessage.
     *
     * @param request The request from the client.
     */
    open suspend fun sendMessage(request: SendMessageRequest): SendMessageResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.sendMessage is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.paginate.
     *
     * @param request The request from the client.
     */
    open suspend fun paginate(request: EndOfRoomRequest): EndOfRoomResponse = throw
        /**
         * The RPC is named paginate but takes EndOfRoomRequest and returns EndOfRoomResponse. Pair
         * it by paginateMethod, not by the type names.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.paginate is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.getImage.
     *
     * @param request The request from the client.
     */
    open suspend fun getImage(request: GetImageRequest): GetImageResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.getImage is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.sendReadReceipt.
     *
     * @param request The request from the client.
     */
    open suspend fun sendReadReceipt(request: SendReadReceiptRequest): SendReadReceiptResponse =
        throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.sendReadReceipt is unimplemented"))

    /**
     * Returns the response to an RPC for com.fenlavel.android.wear.grpc.WearService.getAnalyticsConfig.
     *
     * @param request The request from the client.
     */
    open suspend fun getAnalyticsConfig(request: AnalyticConfigRequest): AnalyticConfigResponse =
        throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method com.fenlavel.android.wear.grpc.WearService.getAnalyticsConfig is unimplemented"))

    /**
     * Final so subclasses cannot drop or rename a registration. Every RPC is bound as unary, and
     * each call runs in the context cast from d; a value that is not a CoroutineContext throws
     * ClassCastException here, when binding, not on a call.
     */
    final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(
      WearServiceMethods.getServiceDescriptor()
    ).apply {
      // The reference is bound to this instance, so a subclass override runs. Request and response
      // types must match the descriptor paired with it.
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.getChatsMethod(),
        implementation = ::getChats
      ))
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.getMessagesMethod(),
        implementation = ::getMessages
      ))
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.sendMessageMethod(),
        implementation = ::sendMessage
      ))
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.paginateMethod(),
        implementation = ::paginate
      ))
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.getImageMethod(),
        implementation = ::getImage
      ))
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.sendReadReceiptMethod(),
        implementation = ::sendReadReceipt
      ))
      // A new RPC needs both an open method and an addMethod here. build() rejects any method in
      // the service descriptor that has no definition.
      addMethod(ServerCalls.unaryServerMethodDefinition(
        context = this@WearServiceCoroutineImplBase.context,
        descriptor = WearServiceMethods.getAnalyticsConfigMethod(),
        implementation = ::getAnalyticsConfig
      ))
    }.build()
  }
}
