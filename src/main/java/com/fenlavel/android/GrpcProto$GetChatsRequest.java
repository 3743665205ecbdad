package com.fenlavel.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$GetChatsRequest extends com.google.protobuf.GeneratedMessageLite<com.fenlavel.android.GrpcProto$GetChatsRequest, com.fenlavel.android.GrpcProto$GetChatsRequest.GetChatsRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private GrpcProto$GetChatsRequest() {
    }

    // Default instance accessor used by the builder's constructor.
    public static com.fenlavel.android.GrpcProto$GetChatsRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetChatsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class GetChatsRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<com.fenlavel.android.GrpcProto$GetChatsRequest, com.fenlavel.android.GrpcProto$GetChatsRequest.GetChatsRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public GetChatsRequestBuilder() {
            super(com.fenlavel.android.GrpcProto$GetChatsRequest.defaultInstance());
        }
    }

    public static final int POSITION_FIELD_NUMBER = 1;

    private int position_;

    public int getPosition() {
        return this.position_;
    }

    private void setPosition(int position) {
        this.position_ = position;
    }

    private void clearPosition() {
        this.position_ = 0;
    }

    public static final int LIMIT_FIELD_NUMBER = 2;

    private int limit_;

    public int getLimit() {
        return this.limit_;
    }

    private void setLimit(int limit) {
        this.limit_ = limit;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    public static final int INCLUDECOUNT_FIELD_NUMBER = 3;

    private boolean includeCount_;

    public boolean getIncludeCount() {
        return this.includeCount_;
    }

    private void setIncludeCount(boolean includeCount) {
        this.includeCount_ = includeCount;
    }

    private void clearIncludeCount() {
        this.includeCount_ = false;
    }

    public static GrpcProto$GetChatsRequest parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static GrpcProto$GetChatsRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static GrpcProto$GetChatsRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$GetChatsRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$GetChatsRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcProto$GetChatsRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GrpcProto$GetChatsRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$GetChatsRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$GetChatsRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$GetChatsRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$GetChatsRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcProto$GetChatsRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Parser<GrpcProto$GetChatsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetChatsRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetChatsRequestBuilder newBuilder(GrpcProto$GetChatsRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetChatsRequest();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u0007", new Object[]{"position_", "limit_", "includeCount_"});
            case NEW_BUILDER:
                return new GetChatsRequestBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<com.fenlavel.android.GrpcProto$GetChatsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$GetChatsRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<GrpcProto$GetChatsRequest> defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                            parser = defaultParser;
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

    private static final GrpcProto$GetChatsRequest DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$GetChatsRequest> PARSER;

    static {
        GrpcProto$GetChatsRequest instance = new GrpcProto$GetChatsRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetChatsRequest.class, instance);
    }
}
