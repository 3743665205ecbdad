package com.fenlavel.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class GrpcProto$Reaction extends GeneratedMessageLite<GrpcProto$Reaction, GrpcProto$Reaction.ReactionBuilder> implements MessageOrBuilderMarkerThree {
    public static final int ISFROMME_FIELD_NUMBER = 3;
    private static volatile Parser<GrpcProto$Reaction> PARSER = null;
    public static final int REACTION_FIELD_NUMBER = 1;
    public static final int SENDERIDS_FIELD_NUMBER = 2;
    private static final GrpcProto$Reaction DEFAULT_INSTANCE;
    private boolean isFromMe_;
    private String reaction_;
    private Internal.ProtobufList<String> senderIds_;

    public static final class ReactionBuilder extends GeneratedMessageLite.Builder<GrpcProto$Reaction, GrpcProto$Reaction.ReactionBuilder> implements MessageOrBuilderMarkerThree {
        public ReactionBuilder() {
            super(GrpcProto$Reaction.defaultInstance());
        }

        public final void addAllSenderIds2(ArrayList arrayList) {
            copyOnWrite();
            GrpcProto$Reaction.addAllSenderIdsTo(this.instance, arrayList);
        }

        public final void setIsFromMe4(boolean isFromMe) {
            copyOnWrite();
            GrpcProto$Reaction.setIsFromMeTo(this.instance, isFromMe);
        }

        public final void setReaction2(String reaction) {
            copyOnWrite();
            GrpcProto$Reaction.setReactionTo(this.instance, reaction);
        }
    }

    static {
        DEFAULT_INSTANCE = new GrpcProto$Reaction();
        GeneratedMessageLite.registerDefaultInstance(GrpcProto$Reaction.class, GrpcProto$Reaction.DEFAULT_INSTANCE);
    }

    private GrpcProto$Reaction() {
        super();
        this.reaction_ = "";
        this.senderIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void addAllSenderIdsTo(GrpcProto$Reaction reaction, ArrayList arrayList) {
        reaction.addAllSenderIds(arrayList);
    }

    private void addAllSenderIds(Iterable<String> iterable) {
        this.ensureSenderIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.senderIds_);
    }

    private void addSenderIds(String str) {
        str.getClass();
        this.ensureSenderIdsIsMutable();
        this.senderIds_.add(str);
    }

    private void addSenderIdsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ensureSenderIdsIsMutable();
        this.senderIds_.add(byteString.toStringUtf8());
    }

    public static void setIsFromMeTo(GrpcProto$Reaction reaction, boolean isFromMe) {
        reaction.setIsFromMe(isFromMe);
    }

    public static void setReactionTo(GrpcProto$Reaction reaction, String reactionText) {
        reaction.setReaction(reactionText);
    }

    private void clearIsFromMe() {
        this.isFromMe_ = false;
    }

    private void clearReaction() {
        this.reaction_ = getDefaultInstance().getReaction();
    }

    private void clearSenderIds() {
        this.senderIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static GrpcProto$Reaction defaultInstance() {
        return GrpcProto$Reaction.DEFAULT_INSTANCE;
    }

    private void ensureSenderIdsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.senderIds_;
        if (!protobufList.isModifiable()) {
            this.senderIds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static GrpcProto$Reaction getDefaultInstance() {
        return GrpcProto$Reaction.DEFAULT_INSTANCE;
    }

    public static GrpcProto$Reaction.ReactionBuilder newBuilder(GrpcProto$Reaction reaction) {
        return GrpcProto$Reaction.DEFAULT_INSTANCE.createBuilder(reaction);
    }

    public static GrpcProto$Reaction.ReactionBuilder newBuilder() {
        return (GrpcProto$Reaction.ReactionBuilder) GrpcProto$Reaction.DEFAULT_INSTANCE.createBuilder();
    }

    public static GrpcProto$Reaction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Reaction parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcProto$Reaction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GrpcProto$Reaction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcProto$Reaction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GrpcProto$Reaction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, byteString);
    }

    public static GrpcProto$Reaction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static GrpcProto$Reaction parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcProto$Reaction parseFrom(byte[] arr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, arr, extensionRegistry);
    }

    public static GrpcProto$Reaction parseFrom(byte[] arr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, arr);
    }

    public static GrpcProto$Reaction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GrpcProto$Reaction parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(GrpcProto$Reaction.DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<GrpcProto$Reaction> parser() {
        return GrpcProto$Reaction.DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsFromMe(boolean isFromMe) {
        this.isFromMe_ = isFromMe;
    }

    private void setReaction(String reaction) {
        reaction.getClass();
        this.reaction_ = reaction;
    }

    private void setReactionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.reaction_ = byteString.toStringUtf8();
    }

    private void setSenderIds(int n, String str) {
        str.getClass();
        this.ensureSenderIdsIsMutable();
        this.senderIds_.set(n, str);
    }

    public boolean getIsFromMe() {
        return this.isFromMe_;
    }

    public String getReaction() {
        return this.reaction_;
    }

    public ByteString getReactionBytes() {
        return ByteString.copyFromUtf8(this.reaction_);
    }

    public String getSenderIds(int n) {
        return this.senderIds_.get(n);
    }

    public ByteString getSenderIdsBytes(int n) {
        return ByteString.copyFromUtf8(this.senderIds_.get(n));
    }

    public int getSenderIdsCount() {
        return this.senderIds_.size();
    }

    public List<String> getSenderIdsList() {
        return this.senderIds_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        String str = "reaction_";
        String str2 = "senderIds_";
        String str3 = "isFromMe_";
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcProto$Reaction();
            }
            case NEW_BUILDER: {
                return new GrpcProto$Reaction.ReactionBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] arr = new Object[3];
                arr[0] = str;
                arr[1] = str2;
                arr[2] = str3;
                str2 = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u021a\u0003\u0007";
                return GeneratedMessageLite.newMessageInfo(GrpcProto$Reaction.DEFAULT_INSTANCE, str2, arr);
            }
            case GET_DEFAULT_INSTANCE: {
                return GrpcProto$Reaction.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GrpcProto$Reaction> parser = GrpcProto$Reaction.PARSER;
                if (parser == null) {
                    synchronized (GrpcProto$Reaction.class) {
                        parser = GrpcProto$Reaction.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(GrpcProto$Reaction.DEFAULT_INSTANCE);
                            GrpcProto$Reaction.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
