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

public final class GrpcProto$Media extends GeneratedMessageLite<GrpcProto$Media, GrpcProto$Media.MediaBuilder> implements MessageLiteOrBuilder {
    private static final GrpcProto$Media DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    private static volatile Parser<GrpcProto$Media> PARSER = null;
    public static final int URI_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    private int bitField0_;
    private int height_;
    private int width_;
    private String uri_ = "";

    public static final class MediaBuilder extends GeneratedMessageLite.Builder<GrpcProto$Media, MediaBuilder> implements MessageLiteOrBuilder {
        public MediaBuilder() {
            super(GrpcProto$Media.defaultInstance());
        }

        public final void setHeight(int i) {
            copyOnWrite();
            GrpcProto$Media.applyHeight(this.instance, i);
        }

        public final void setUri(String str) {
            copyOnWrite();
            GrpcProto$Media.applyUri(this.instance, str);
        }

        public final void setWidth(int i) {
            copyOnWrite();
            GrpcProto$Media.applyWidth(this.instance, i);
        }
    }

    static {
        GrpcProto$Media media = new GrpcProto$Media();
        DEFAULT_INSTANCE = media;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Media.class, media);
    }

    private GrpcProto$Media() {
    }

    // Static accessors that let the builder reach the private setters.
    public static void applyHeight(GrpcProto$Media media, int i) {
        media.setHeight(i);
    }

    public static void applyUri(GrpcProto$Media media, String str) {
        media.setUri(str);
    }

    public static void applyWidth(GrpcProto$Media media, int i) {
        media.setWidth(i);
    }

    private void clearHeight() {
        this.bitField0_ &= -3;
        this.height_ = 0;
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void clearWidth() {
        this.bitField0_ &= -2;
        this.width_ = 0;
    }

    public static GrpcProto$Media defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$Media getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MediaBuilder newBuilder() {
        return (MediaBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$Media parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Media parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GrpcProto$Media> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(int i) {
        this.bitField0_ |= 2;
        this.height_ = i;
    }

    private void setUri(String str) {
        str.getClass();
        this.uri_ = str;
    }

    private void setUriBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.uri_ = byteString.toStringUtf8();
    }

    private void setWidth(int i) {
        this.bitField0_ |= 1;
        this.width_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<GrpcProto$Media> parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$Media();
            case NEW_BUILDER:
                return new MediaBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "uri_", "width_", "height_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u1004\0\u0003\u1004\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GrpcProto$Media> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (GrpcProto$Media.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public int getHeight() {
        return this.height_;
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    public int getWidth() {
        return this.width_;
    }

    public boolean hasHeight() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasWidth() {
        return (this.bitField0_ & 1) != 0;
    }

    public static MediaBuilder newBuilder(GrpcProto$Media media) {
        return DEFAULT_INSTANCE.createBuilder(media);
    }

    public static GrpcProto$Media parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Media parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$Media parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$Media parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$Media parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcProto$Media parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static GrpcProto$Media parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Media parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Media parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$Media parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
