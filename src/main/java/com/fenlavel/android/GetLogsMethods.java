/*
 * Builds and caches the gRPC descriptor for the unary getLogs call of
 * com.fenlavel.android.wear.grpc.PhoneService, which pairs GetLogsRequest with GetLogsResponse
 * through protobuf-lite marshallers. The getter builds it under the class lock on its first call
 * and returns the cached instance after that.
 */
package com.fenlavel.android;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;

public final class GetLogsMethods {
    public static volatile MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> getLogsMethod;
    public static volatile ServiceDescriptor serviceDescriptor;

    public static MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> getLogsMethod() {
        MethodDescriptor<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> methodDescriptor = getLogsMethod;
        // Fast path: a single volatile read. Only a null value enters the lock, and the re-read
        // inside lets only the first of several racing threads build the descriptor.
        if (methodDescriptor == null) {
            synchronized (GetLogsMethods.class) {
                methodDescriptor = getLogsMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder<GrpcProto$GetLogsRequest, GrpcProto$GetLogsResponse> builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // Produces "com.fenlavel.android.wear.grpc.PhoneService/getLogs", the path
                    // that servers match incoming calls against.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.PhoneService", "getLogs"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$GetLogsRequest requestDefault = GrpcProto$GetLogsRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$GetLogsResponse responseDefault = GrpcProto$GetLogsResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    // Stored only after build(), so other threads never see a partly built
                    // descriptor.
                    getLogsMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }
}
