/*
 * Read view implemented by OwnAppConfig and its Builder; it adds no accessors, only restating two
 * inherited protobuf members.
 */
package com.google.android.horologist.data;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface OwnAppConfigOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
