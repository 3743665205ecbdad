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

public final class GrpcProto$AnalyticConfigRequest extends GeneratedMessageLite<GrpcProto$AnalyticConfigRequest, GrpcProto$AnalyticConfigRequest.Builder> implements MessageLiteOrBuilder {
    private static final GrpcProto$AnalyticConfigRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$AnalyticConfigRequest> PARSER;

    static {
        GrpcProto$AnalyticConfigRequest grpcProto$AnalyticConfigRequest = new GrpcProto$AnalyticConfigRequest();
        DEFAULT_INSTANCE = grpcProto$AnalyticConfigRequest;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$AnalyticConfigRequest.class, grpcProto$AnalyticConfigRequest);
    }

    private GrpcProto$AnalyticConfigRequest() {
    }

    public static GrpcProto$AnalyticConfigRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$AnalyticConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$AnalyticConfigRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GrpcProto$AnalyticConfigRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$AnalyticConfigRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation of the shared parser.
                Parser<GrpcProto$AnalyticConfigRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$AnalyticConfigRequest.class) {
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

    public static Builder newBuilder(GrpcProto$AnalyticConfigRequest request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static GrpcProto$AnalyticConfigRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$AnalyticConfigRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$AnalyticConfigRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$AnalyticConfigRequest.defaultInstance());
        }
    }
}
