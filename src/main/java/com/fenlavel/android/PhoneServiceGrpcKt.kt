/*
 * Provides a coroutine server base for the PhoneService gRPC service, which has one unary method,
 * getLogs.
 */
package com.fenlavel.android

import androidx.compose.foundation.lazy.layout.a1_2
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object PhoneServiceGrpcKt {

    abstract class PhoneServiceCoroutineImplBase(
        coroutineContext: CoroutineContext = EmptyCoroutineContext
    ) : a1_2(coroutineContext) {

        /**
         * Subclasses override this; otherwise every call fails with a StatusException carrying an
         * unimplemented message.
         */
        open suspend fun getLogs(request: GrpcProto.GetLogsRequest): GrpcProto.GetLogsResponse =
            throw StatusException(Status.k.d("Method com.fenlavel.android.wear.grpc.PhoneService.getLogs is unimplemented"))

        /**
         * Final, so subclasses can only override getLogs; it builds a definition from
         * PhoneService's descriptor with getLogs bound as its single unary method.
         */
        final override fun a(): ServerServiceDefinition =
            ServerServiceDefinition.builder(PhoneServiceGrpc.getServiceDescriptor())
                .addMethod(
                    ServerCalls.unaryServerMethodDefinition(
                        context = d,
                        descriptor = PhoneServiceGrpc.getGetLogsMethod(),
                        implementation = ::getLogs,
                    )
                )
                .build()
    }
}
