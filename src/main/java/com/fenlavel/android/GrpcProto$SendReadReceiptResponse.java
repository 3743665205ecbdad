package com.fenlavel.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$SendReadReceiptResponse extends GeneratedMessageLite<GrpcProto$SendReadReceiptResponse, GrpcProto$SendReadReceiptResponse.SendReadReceiptResponseBuilder> implements MessageLiteOrBuilder {
    private static final GrpcProto$SendReadReceiptResponse DEFAULT_INSTANCE = new GrpcProto$SendReadReceiptResponse();
    private static volatile Parser<GrpcProto$SendReadReceiptResponse> PARSER;
    public static final int SUCCESS_FIELD_NUMBER = 1;
    private boolean success_;

    private GrpcProto$SendReadReceiptResponse() {
    }

    private void clearSuccess() {
        this.success_ = false;
    }

    public static GrpcProto$SendReadReceiptResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class SendReadReceiptResponseBuilder extends GeneratedMessageLite.Builder<GrpcProto$SendReadReceiptResponse, SendReadReceiptResponseBuilder> implements MessageLiteOrBuilder {
        public SendReadReceiptResponseBuilder() {
            super(GrpcProto$SendReadReceiptResponse.defaultInstance());
        }

        public final void setSuccess(boolean z) {
            copyOnWrite();
            GrpcProto$SendReadReceiptResponse.applySuccess(instance, z);
        }
    }

    public static SendReadReceiptResponseBuilder newBuilder() {
        return (SendReadReceiptResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SendReadReceiptResponseBuilder newBuilder(GrpcProto$SendReadReceiptResponse grpcProto$SendReadReceiptResponse) {
        return DEFAULT_INSTANCE.createBuilder(grpcProto$SendReadReceiptResponse);
    }

    public static GrpcProto$SendReadReceiptResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$SendReadReceiptResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GrpcProto$SendReadReceiptResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setSuccess(boolean z) {
        this.success_ = z;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$SendReadReceiptResponse();
            case NEW_BUILDER:
                return new SendReadReceiptResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // encoded field layout: a single bool field "success_"
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"success_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$SendReadReceiptResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$SendReadReceiptResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getSuccess() {
        return this.success_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$SendReadReceiptResponse.class, DEFAULT_INSTANCE);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$SendReadReceiptResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void applySuccess(GrpcProto$SendReadReceiptResponse grpcProto$SendReadReceiptResponse, boolean z) {
        grpcProto$SendReadReceiptResponse.setSuccess(z);
    }

    public static GrpcProto$SendReadReceiptResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
