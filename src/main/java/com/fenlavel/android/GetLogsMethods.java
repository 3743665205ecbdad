package com.fenlavel.android;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.MethodDescriptor;
import io.grpc.j;
import marshalling.ProtoMarshallers;

/**
 * Lazily builds and caches the descriptor for the PhoneService's unary getLogs call.
 */
public final class GetLogsMethods {
    public static volatile MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> getLogsMethod;
    public static volatile j serviceDescriptor;

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once the descriptor is
     * built. The second check under the class lock keeps racing threads from building two
     * descriptors.
     */
    public static MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> getLogsMethod() {
        MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> methodDescriptor = getLogsMethod;
        if (methodDescriptor == null) {
            synchronized (GetLogsMethods.class) {
                methodDescriptor = getLogsMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodDescriptor.MethodType.UNARY;
                    // This yields "<service>/getLogs". It must match the name the server
                    // registers, or calls are rejected as unimplemented.
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.PhoneService", "getLogs");
                    builder.sampledToLocalTracing = true;
                    GrpcProto$GetLogsRequest requestDefault = GrpcProto$GetLogsRequest.getDefaultInstance();
                    // read only so that the marshaller class is initialized
                    ExtensionRegistryLite registry = ProtoMarshallers.extensionRegistry;
                    builder.requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(requestDefault);
                    GrpcProto$GetLogsResponse responseDefault = GrpcProto$GetLogsResponse.getDefaultInstance();
                    builder.responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(responseDefault);
                    methodDescriptor = builder.build();
                    getLogsMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }
}
