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

public final class GrpcProto$LastUpdate extends GeneratedMessageLite<GrpcProto$LastUpdate, GrpcProto$LastUpdate.LastUpdateBuilder> implements MessageLiteOrBuilder {
    private static final GrpcProto$LastUpdate DEFAULT_INSTANCE;
    public static final int NOW_FIELD_NUMBER = 1;
    private static volatile Parser<GrpcProto$LastUpdate> PARSER = null;
    private long now_;

    private GrpcProto$LastUpdate() {
    }

    public static final class LastUpdateBuilder extends Builder<GrpcProto$LastUpdate, LastUpdateBuilder> implements MessageLiteOrBuilder {
        public LastUpdateBuilder() {
            super(GrpcProto$LastUpdate.defaultInstance());
        }

        public final void setNow(long value) {
            copyOnWrite();
            GrpcProto$LastUpdate.setNow(this.instance, value);
        }
    }

    public static void setNow(GrpcProto$LastUpdate update, long value) {
        update.setNow(value);
    }

    private void setNow(long value) {
        this.now_ = value;
    }

    private void clearNow() {
        this.now_ = 0L;
    }

    public long getNow() {
        return this.now_;
    }

    public static GrpcProto$LastUpdate defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$LastUpdate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LastUpdateBuilder newBuilder() {
        return (LastUpdateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LastUpdateBuilder newBuilder(GrpcProto$LastUpdate prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GrpcProto$LastUpdate parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$LastUpdate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$LastUpdate parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$LastUpdate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$LastUpdate parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$LastUpdate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcProto$LastUpdate parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$LastUpdate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$LastUpdate parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$LastUpdate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$LastUpdate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$LastUpdate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcProto$LastUpdate> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$LastUpdate();
            case NEW_BUILDER:
                return new LastUpdateBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0003", new Object[]{"now_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$LastUpdate> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$LastUpdate.class) {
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
        GrpcProto$LastUpdate grpcProto$LastUpdate = new GrpcProto$LastUpdate();
        DEFAULT_INSTANCE = grpcProto$LastUpdate;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$LastUpdate.class, grpcProto$LastUpdate);
    }
}
