/*
 * Holds lazily built gRPC descriptors for the seven unary calls of
 * com.fenlavel.android.wear.grpc.WearService and for the service as a whole. On its first call,
 * each method getter finds its volatile field null and builds the descriptor under the class lock.
 * The marshallers come from the request and response default instances, and the result is stored
 * so later calls return the same object. getServiceDescriptor gathers those same cached instances
 * into one ServiceDescriptor. All eight getters lock on WearServiceMethods.class.
 */
package com.fenlavel.android;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;

public final class WearServiceMethods {
    /**
     * Each of these seven fields caches one method descriptor. A field stays null until its getter
     * first runs, so code that reads a public field directly, instead of calling the getter, can
     * see null.
     */
    public static volatile MethodDescriptor<GrpcProto$AnalyticConfigRequest, GrpcProto$AnalyticConfigResponse> getAnalyticsConfigMethod;
    public static volatile MethodDescriptor<GrpcProto$GetChatsRequest, GrpcProto$Chats> getChatsMethod;
    public static volatile MethodDescriptor<GrpcProto$GetImageRequest, GrpcProto$GetImageResponse> getImageMethod;
    public static volatile MethodDescriptor<GrpcProto$GetMessagesRequest, GrpcProto$Messages> getMessagesMethod;
    /**
     * Registered under the wire name "paginate", but its message types are EndOfRoomRequest and
     * EndOfRoomResponse.
     */
    public static volatile MethodDescriptor<GrpcProto$EndOfRoomRequest, GrpcProto$EndOfRoomResponse> paginateMethod;
    public static volatile MethodDescriptor<GrpcProto$SendMessageRequest, GrpcProto$SendMessageResponse> sendMessageMethod;
    public static volatile MethodDescriptor<GrpcProto$SendReadReceiptRequest, GrpcProto$SendReadReceiptResponse> sendReadReceiptMethod;
    /**
     * Set only by getServiceDescriptor(), after the service has been assembled.
     */
    public static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Returns the getAnalyticsConfig descriptor, building it on the first call. Every later call
     * returns that same instance.
     */
    public static MethodDescriptor<GrpcProto$AnalyticConfigRequest, GrpcProto$AnalyticConfigResponse> getAnalyticsConfigMethod() {
        MethodDescriptor<GrpcProto$AnalyticConfigRequest, GrpcProto$AnalyticConfigResponse> methodDescriptor = getAnalyticsConfigMethod;
        // One volatile read on the fast path. The lock is taken only while the cache is still
        // null.
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                // The re-read under the lock stops a second thread that waited here from building
                // a duplicate after the first thread has stored one.
                methodDescriptor = getAnalyticsConfigMethod;
                if (methodDescriptor == null) {
                    // This builder is raw, so the compiler does not check the marshallers' message
                    // types against the field's type parameters. Keep the default instances below
                    // in step with the generics by hand.
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    // UNARY means each call carries exactly one request message and one response
                    // message.
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // Yields "com.fenlavel.android.wear.grpc.WearService/getAnalyticsConfig". A
                    // server must register this exact string for calls to reach it.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "getAnalyticsConfig"));
                    // Lets calls to this method be sampled into gRPC's local tracing store.
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$AnalyticConfigRequest requestDefault = GrpcProto$AnalyticConfigRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    // The default instance provides the parser for decoding requests; encoding
                    // uses each message's own serialization.
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$AnalyticConfigResponse responseDefault = GrpcProto$AnalyticConfigResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    // The write comes after build(), and the field is volatile, so threads on the
                    // fast path see only a fully configured descriptor.
                    getAnalyticsConfigMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Same lazy, locked pattern for "getChats". Its response type is Chats rather than a
     * ...Response message.
     */
    public static MethodDescriptor<GrpcProto$GetChatsRequest, GrpcProto$Chats> getChatsMethod() {
        MethodDescriptor<GrpcProto$GetChatsRequest, GrpcProto$Chats> methodDescriptor = getChatsMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = getChatsMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // Full name "com.fenlavel.android.wear.grpc.WearService/getChats".
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "getChats"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$GetChatsRequest requestDefault = GrpcProto$GetChatsRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$Chats responseDefault = GrpcProto$Chats.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    getChatsMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Lazily builds the "getImage" descriptor, which pairs GetImageRequest with GetImageResponse.
     */
    public static MethodDescriptor<GrpcProto$GetImageRequest, GrpcProto$GetImageResponse> getImageMethod() {
        MethodDescriptor<GrpcProto$GetImageRequest, GrpcProto$GetImageResponse> methodDescriptor = getImageMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = getImageMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "getImage"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$GetImageRequest requestDefault = GrpcProto$GetImageRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$GetImageResponse responseDefault = GrpcProto$GetImageResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    getImageMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Lazily builds the "getMessages" descriptor. Responses decode as Messages.
     */
    public static MethodDescriptor<GrpcProto$GetMessagesRequest, GrpcProto$Messages> getMessagesMethod() {
        MethodDescriptor<GrpcProto$GetMessagesRequest, GrpcProto$Messages> methodDescriptor = getMessagesMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = getMessagesMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "getMessages"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$GetMessagesRequest requestDefault = GrpcProto$GetMessagesRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    // A response-marshaller type that does not match the field's generics would
                    // only surface as a ClassCastException when a caller uses the response.
                    GrpcProto$Messages responseDefault = GrpcProto$Messages.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    getMessagesMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Lazily builds the descriptor named "paginate" that carries the EndOfRoom message pair. The
     * wire name and the message types are independent of each other.
     */
    public static MethodDescriptor<GrpcProto$EndOfRoomRequest, GrpcProto$EndOfRoomResponse> paginateMethod() {
        MethodDescriptor<GrpcProto$EndOfRoomRequest, GrpcProto$EndOfRoomResponse> methodDescriptor = paginateMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = paginateMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // Full name ".../WearService/paginate". Renaming it on one side only makes
                    // calls stop matching the other side.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "paginate"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$EndOfRoomRequest requestDefault = GrpcProto$EndOfRoomRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$EndOfRoomResponse responseDefault = GrpcProto$EndOfRoomResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    paginateMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Lazily builds the "sendMessage" descriptor, which pairs SendMessageRequest with
     * SendMessageResponse.
     */
    public static MethodDescriptor<GrpcProto$SendMessageRequest, GrpcProto$SendMessageResponse> sendMessageMethod() {
        MethodDescriptor<GrpcProto$SendMessageRequest, GrpcProto$SendMessageResponse> methodDescriptor = sendMessageMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = sendMessageMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "sendMessage"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$SendMessageRequest requestDefault = GrpcProto$SendMessageRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$SendMessageResponse responseDefault = GrpcProto$SendMessageResponse.getDefaultInstance();
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    sendMessageMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Lazily builds the "sendReadReceipt" descriptor, following the same check, lock and re-check
     * steps.
     */
    public static MethodDescriptor<GrpcProto$SendReadReceiptRequest, GrpcProto$SendReadReceiptResponse> sendReadReceiptMethod() {
        MethodDescriptor<GrpcProto$SendReadReceiptRequest, GrpcProto$SendReadReceiptResponse> methodDescriptor = sendReadReceiptMethod;
        if (methodDescriptor == null) {
            synchronized (WearServiceMethods.class) {
                methodDescriptor = sendReadReceiptMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.fenlavel.android.wear.grpc.WearService", "sendReadReceipt"));
                    builder.setSampledToLocalTracing(true);
                    GrpcProto$SendReadReceiptRequest requestDefault = GrpcProto$SendReadReceiptRequest.getDefaultInstance();
                    // the marshallers parse with the empty extension registry
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(requestDefault));
                    GrpcProto$SendReadReceiptResponse responseDefault = GrpcProto$SendReadReceiptResponse.getDefaultInstance();
                    // Responses decode as SendReadReceiptResponse, whose only field, success,
                    // reads false when the peer leaves it unset.
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(responseDefault));
                    methodDescriptor = builder.build();
                    sendReadReceiptMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * The service's descriptor, with its seven unary methods (WearServiceGrpcKt's bindService binds
     * each of them); built once, like the methods.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        // Same double-checked caching as the method getters, guarded by the same class monitor.
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            // Each addMethod argument below calls a getter that locks this same monitor again.
            // Java monitors are reentrant, so the nested locking cannot deadlock.
            synchronized (WearServiceMethods.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // ServiceDescriptor rejects any method whose full name belongs to a different
                    // service, such as PhoneService/getLogs, and it also rejects duplicate method
                    // names. A method added here must therefore use this exact service name.
                    result = ServiceDescriptor.newBuilder("com.fenlavel.android.wear.grpc.WearService")
                            .addMethod(getChatsMethod())
                            .addMethod(getMessagesMethod())
                            .addMethod(sendMessageMethod())
                            .addMethod(paginateMethod())
                            .addMethod(getImageMethod())
                            .addMethod(sendReadReceiptMethod())
                            .addMethod(getAnalyticsConfigMethod())
                            .build();
                    // Cached only after build() succeeds. If validation throws, the field stays
                    // null and the next call tries again.
                    serviceDescriptor = result;
                }
            }
        }
        return result;
    }
}
