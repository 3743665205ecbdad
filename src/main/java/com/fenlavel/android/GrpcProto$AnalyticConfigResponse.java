package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcProto$AnalyticConfigResponse extends GeneratedMessageLite<GrpcProto$AnalyticConfigResponse, GrpcProto$AnalyticConfigResponse.Builder> implements MessageLiteOrBuilder {
    public static final int ANALYTICSIDS_FIELD_NUMBER = 2;
    public static final int EMAIL_FIELD_NUMBER = 4;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private static final GrpcProto$AnalyticConfigResponse DEFAULT_INSTANCE;
    private static volatile Parser<GrpcProto$AnalyticConfigResponse> PARSER;
    public static final int USERID_FIELD_NUMBER = 3;
    private int bitField0_;
    private boolean enabled_;
    private String analyticsIds_ = "";
    private String userId_ = "";
    private String email_ = "";

    static {
        GrpcProto$AnalyticConfigResponse grpcProto$AnalyticConfigResponse = new GrpcProto$AnalyticConfigResponse();
        DEFAULT_INSTANCE = grpcProto$AnalyticConfigResponse;
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$AnalyticConfigResponse.class, grpcProto$AnalyticConfigResponse);
    }

    private GrpcProto$AnalyticConfigResponse() {
    }

    private void setAnalyticsIds(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.analyticsIds_ = str;
    }

    private void setAnalyticsIdsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.analyticsIds_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setEmail(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.email_ = str;
    }

    private void setEmailBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.email_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setEnabled(boolean enabled) {
        this.enabled_ = enabled;
    }

    private void setUserId(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.userId_ = str;
    }

    private void setUserIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.userId_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public static void assignAnalyticsIds(GrpcProto$AnalyticConfigResponse response, String str) {
        response.setAnalyticsIds(str);
    }

    public static void assignEmail(GrpcProto$AnalyticConfigResponse response, String str) {
        response.setEmail(str);
    }

    public static void assignEnabled(GrpcProto$AnalyticConfigResponse response, boolean enabled) {
        response.setEnabled(enabled);
    }

    private void clearAnalyticsIds() {
        this.bitField0_ &= -2;
        this.analyticsIds_ = getDefaultInstance().getAnalyticsIds();
    }

    private void clearEmail() {
        this.bitField0_ &= -5;
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearEnabled() {
        this.enabled_ = false;
    }

    private void clearUserId() {
        this.bitField0_ &= -3;
        this.userId_ = getDefaultInstance().getUserId();
    }

    public static void assignUserId(GrpcProto$AnalyticConfigResponse response, String str) {
        response.setUserId(str);
    }

    public static GrpcProto$AnalyticConfigResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcProto$AnalyticConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$AnalyticConfigResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GrpcProto$AnalyticConfigResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcProto$AnalyticConfigResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002\u1208\u0000\u0003\u1208\u0001\u0004\u1208\u0002", new Object[]{"bitField0_", "enabled_", "analyticsIds_", "userId_", "email_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation of the shared parser.
                Parser<GrpcProto$AnalyticConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$AnalyticConfigResponse.class) {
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

    public String getAnalyticsIds() {
        return this.analyticsIds_;
    }

    public ByteString getAnalyticsIdsBytes() {
        return ByteString.copyFromUtf8(this.analyticsIds_);
    }

    public String getEmail() {
        return this.email_;
    }

    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public boolean hasAnalyticsIds() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasEmail() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(GrpcProto$AnalyticConfigResponse response) {
        return DEFAULT_INSTANCE.createBuilder(response);
    }

    public static GrpcProto$AnalyticConfigResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcProto$AnalyticConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcProto$AnalyticConfigResponse, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcProto$AnalyticConfigResponse.defaultInstance());
        }

        public final void setAnalyticsIds(String str) {
            copyOnWrite();
            GrpcProto$AnalyticConfigResponse.assignAnalyticsIds(instance, str);
        }

        public final void setEmail(String str) {
            copyOnWrite();
            GrpcProto$AnalyticConfigResponse.assignEmail(instance, str);
        }

        public final void setEnabled(boolean enabled) {
            copyOnWrite();
            GrpcProto$AnalyticConfigResponse.assignEnabled(instance, enabled);
        }

        public final void setUserId(String str) {
            copyOnWrite();
            GrpcProto$AnalyticConfigResponse.assignUserId(instance, str);
        }
    }
}
