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

public final class GrpcProto$GetLogsResponse extends GeneratedMessageLite<GrpcProto$GetLogsResponse, GrpcProto$GetLogsResponse.GetLogsResponseBuilder> implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final GrpcProto$GetLogsResponse DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$GetLogsResponse> PARSER = null;
    public static final int TOTALCHUNKS_FIELD_NUMBER = 2;
    private int bitField0_;
    private ByteString data_ = ByteString.EMPTY;
    private int totalChunks_;

    private GrpcProto$GetLogsResponse() {
    }

    public static final class GetLogsResponseBuilder extends Builder<GrpcProto$GetLogsResponse, GetLogsResponseBuilder> implements MessageLiteOrBuilder {
        public GetLogsResponseBuilder() {
            super(GrpcProto$GetLogsResponse.defaultInstance());
        }
    }

    private void setData(ByteString value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.data_ = value;
    }

    private void clearData() {
        this.bitField0_ &= -2;
        this.data_ = getDefaultInstance().getData();
    }

    private void setTotalChunks(int value) {
        this.totalChunks_ = value;
    }

    private void clearTotalChunks() {
        this.totalChunks_ = 0;
    }

    public ByteString getData() {
        return this.data_;
    }

    public int getTotalChunks() {
        return this.totalChunks_;
    }

    public boolean hasData() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public static GrpcProto$GetLogsResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$GetLogsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetLogsResponseBuilder newBuilder() {
        return (GetLogsResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetLogsResponseBuilder newBuilder(GrpcProto$GetLogsResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GrpcProto$GetLogsResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetLogsResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetLogsResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$GetLogsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$GetLogsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetLogsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$GetLogsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$GetLogsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcProto$GetLogsResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$GetLogsResponse();
            case NEW_BUILDER:
                return new GetLogsResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100a\u0000\u0002\u0004", new Object[]{"bitField0_", "data_", "totalChunks_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$GetLogsResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$GetLogsResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GrpcProto$GetLogsResponse grpcProto$GetLogsResponse = new GrpcProto$GetLogsResponse();
        DEFAULT_INSTANCE = grpcProto$GetLogsResponse;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$GetLogsResponse.class, grpcProto$GetLogsResponse);
    }
}
