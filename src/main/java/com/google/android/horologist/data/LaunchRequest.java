package com.google.android.horologist.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LaunchRequest extends GeneratedMessageLite<LaunchRequest, LaunchRequest.Builder> implements LaunchRequestOrBuilder {
    public static final int ACTIVITY_FIELD_NUMBER = 3;
    public static final int COMPANION_FIELD_NUMBER = 2;
    private static final LaunchRequest DEFAULT_INSTANCE;
    public static final int OWN_APP_FIELD_NUMBER = 1;
    private static volatile Parser<LaunchRequest> PARSER;
    private Object launchConfig_;
    private int launchConfigCase_ = 0;

    private LaunchRequest() {
    }

    public enum LaunchConfigCase {
        OWN_APP(1),
        COMPANION(2),
        ACTIVITY(3),
        LAUNCHCONFIG_NOT_SET(0);
        
        private final int value;

        private LaunchConfigCase(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static LaunchConfigCase valueOf(int value2) {
            return forNumber(value2);
        }

        public static LaunchConfigCase forNumber(int value2) {
            if (value2 == 0) {
                return LAUNCHCONFIG_NOT_SET;
            }
            if (value2 == 1) {
                return OWN_APP;
            }
            if (value2 == 2) {
                return COMPANION;
            }
            if (value2 != 3) {
                return null;
            }
            return ACTIVITY;
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public LaunchConfigCase getLaunchConfigCase() {
        return LaunchConfigCase.forNumber(this.launchConfigCase_);
    }

    private void clearLaunchConfig() {
        this.launchConfigCase_ = 0;
        this.launchConfig_ = null;
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public boolean hasOwnApp() {
        return this.launchConfigCase_ == 1;
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public OwnAppConfig getOwnApp() {
        if (this.launchConfigCase_ == 1) {
            return (OwnAppConfig) this.launchConfig_;
        }
        return OwnAppConfig.getDefaultInstance();
    }

    private void setOwnApp(OwnAppConfig value) {
        value.getClass();
        this.launchConfig_ = value;
        this.launchConfigCase_ = 1;
    }

    private void mergeOwnApp(OwnAppConfig value) {
        value.getClass();
        if (this.launchConfigCase_ != 1 || this.launchConfig_ == OwnAppConfig.getDefaultInstance()) {
            this.launchConfig_ = value;
        } else {
            this.launchConfig_ = ((OwnAppConfig.Builder) OwnAppConfig.newBuilder((OwnAppConfig) this.launchConfig_).mergeFrom(value)).buildPartial();
        }
        this.launchConfigCase_ = 1;
    }

    private void clearOwnApp() {
        if (this.launchConfigCase_ == 1) {
            this.launchConfigCase_ = 0;
            this.launchConfig_ = null;
        }
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public boolean hasCompanion() {
        return this.launchConfigCase_ == 2;
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public CompanionConfig getCompanion() {
        if (this.launchConfigCase_ == 2) {
            return (CompanionConfig) this.launchConfig_;
        }
        return CompanionConfig.getDefaultInstance();
    }

    private void setCompanion(CompanionConfig value) {
        value.getClass();
        this.launchConfig_ = value;
        this.launchConfigCase_ = 2;
    }

    private void mergeCompanion(CompanionConfig value) {
        value.getClass();
        if (this.launchConfigCase_ != 2 || this.launchConfig_ == CompanionConfig.getDefaultInstance()) {
            this.launchConfig_ = value;
        } else {
            this.launchConfig_ = ((CompanionConfig.Builder) CompanionConfig.newBuilder((CompanionConfig) this.launchConfig_).mergeFrom(value)).buildPartial();
        }
        this.launchConfigCase_ = 2;
    }

    private void clearCompanion() {
        if (this.launchConfigCase_ == 2) {
            this.launchConfigCase_ = 0;
            this.launchConfig_ = null;
        }
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public boolean hasActivity() {
        return this.launchConfigCase_ == 3;
    }

    @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
    public ActivityConfig getActivity() {
        if (this.launchConfigCase_ == 3) {
            return (ActivityConfig) this.launchConfig_;
        }
        return ActivityConfig.getDefaultInstance();
    }

    private void setActivity(ActivityConfig value) {
        value.getClass();
        this.launchConfig_ = value;
        this.launchConfigCase_ = 3;
    }

    private void mergeActivity(ActivityConfig value) {
        value.getClass();
        if (this.launchConfigCase_ != 3 || this.launchConfig_ == ActivityConfig.getDefaultInstance()) {
            this.launchConfig_ = value;
        } else {
            this.launchConfig_ = ((ActivityConfig.Builder) ActivityConfig.newBuilder((ActivityConfig) this.launchConfig_).mergeFrom(value)).buildPartial();
        }
        this.launchConfigCase_ = 3;
    }

    private void clearActivity() {
        if (this.launchConfigCase_ == 3) {
            this.launchConfigCase_ = 0;
            this.launchConfig_ = null;
        }
    }

    public static LaunchRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LaunchRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LaunchRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LaunchRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LaunchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LaunchRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LaunchRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LaunchRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LaunchRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LaunchRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LaunchRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LaunchRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LaunchRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LaunchRequest, Builder> implements LaunchRequestOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(LaunchRequest.sharedDefaultInstance());
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public LaunchConfigCase getLaunchConfigCase() {
            return ((LaunchRequest) this.instance).getLaunchConfigCase();
        }

        public Builder clearLaunchConfig() {
            copyOnWrite();
            LaunchRequest.clearLaunchConfigOf(this.instance);
            return this;
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public boolean hasOwnApp() {
            return ((LaunchRequest) this.instance).hasOwnApp();
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public OwnAppConfig getOwnApp() {
            return ((LaunchRequest) this.instance).getOwnApp();
        }

        public Builder setOwnApp(OwnAppConfig value) {
            copyOnWrite();
            LaunchRequest.setOwnAppIn(this.instance, value);
            return this;
        }

        public Builder setOwnApp(OwnAppConfig.Builder builderForValue) {
            copyOnWrite();
            LaunchRequest.setOwnAppIn(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeOwnApp(OwnAppConfig value) {
            copyOnWrite();
            LaunchRequest.mergeOwnAppInto(this.instance, value);
            return this;
        }

        public Builder clearOwnApp() {
            copyOnWrite();
            LaunchRequest.clearOwnAppOf(this.instance);
            return this;
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public boolean hasCompanion() {
            return ((LaunchRequest) this.instance).hasCompanion();
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public CompanionConfig getCompanion() {
            return ((LaunchRequest) this.instance).getCompanion();
        }

        public Builder setCompanion(CompanionConfig value) {
            copyOnWrite();
            LaunchRequest.setCompanionIn(this.instance, value);
            return this;
        }

        public Builder setCompanion(CompanionConfig.Builder builderForValue) {
            copyOnWrite();
            LaunchRequest.setCompanionIn(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeCompanion(CompanionConfig value) {
            copyOnWrite();
            LaunchRequest.mergeCompanionInto(this.instance, value);
            return this;
        }

        public Builder clearCompanion() {
            copyOnWrite();
            LaunchRequest.clearCompanionOf(this.instance);
            return this;
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public boolean hasActivity() {
            return ((LaunchRequest) this.instance).hasActivity();
        }

        @Override // com.google.android.horologist.data.LaunchRequestOrBuilder
        public ActivityConfig getActivity() {
            return ((LaunchRequest) this.instance).getActivity();
        }

        public Builder setActivity(ActivityConfig value) {
            copyOnWrite();
            LaunchRequest.setActivityIn(this.instance, value);
            return this;
        }

        public Builder setActivity(ActivityConfig.Builder builderForValue) {
            copyOnWrite();
            LaunchRequest.setActivityIn(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeActivity(ActivityConfig value) {
            copyOnWrite();
            LaunchRequest.mergeActivityInto(this.instance, value);
            return this;
        }

        public Builder clearActivity() {
            copyOnWrite();
            LaunchRequest.clearActivityOf(this.instance);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LaunchRequest();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000", new Object[]{"launchConfig_", "launchConfigCase_", OwnAppConfig.class, CompanionConfig.class, ActivityConfig.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LaunchRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LaunchRequest.class) {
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

    public static LaunchRequest sharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LaunchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LaunchRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        LaunchRequest defaultInstance = new LaunchRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LaunchRequest.class, defaultInstance);
    }

    public static void clearLaunchConfigOf(LaunchRequest request) {
        request.clearLaunchConfig();
    }

    public static void setOwnAppIn(LaunchRequest request, OwnAppConfig config) {
        request.setOwnApp(config);
    }

    public static void mergeOwnAppInto(LaunchRequest request, OwnAppConfig config) {
        request.mergeOwnApp(config);
    }

    public static void clearOwnAppOf(LaunchRequest request) {
        request.clearOwnApp();
    }

    public static void setCompanionIn(LaunchRequest request, CompanionConfig config) {
        request.setCompanion(config);
    }

    public static void mergeCompanionInto(LaunchRequest request, CompanionConfig config) {
        request.mergeCompanion(config);
    }

    public static void clearCompanionOf(LaunchRequest request) {
        request.clearCompanion();
    }

    public static void setActivityIn(LaunchRequest request, ActivityConfig config) {
        request.setActivity(config);
    }

    public static void mergeActivityInto(LaunchRequest request, ActivityConfig config) {
        request.mergeActivity(config);
    }

    public static void clearActivityOf(LaunchRequest request) {
        request.clearActivity();
    }
}
