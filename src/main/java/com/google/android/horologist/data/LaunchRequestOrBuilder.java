/*
 * Read accessors that LaunchRequest implements directly and that its Builder implements by
 * forwarding each call to the message it wraps.
 */
package com.google.android.horologist.data;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LaunchRequestOrBuilder extends MessageLiteOrBuilder {
    ActivityConfig getActivity();

    CompanionConfig getCompanion();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    /**
     * Only one config case is stored at a time; LAUNCHCONFIG_NOT_SET means none, and the unset
     * getters then return default instances, not null.
     */
    LaunchRequest.LaunchConfigCase getLaunchConfigCase();

    OwnAppConfig getOwnApp();

    boolean hasActivity();

    boolean hasCompanion();

    boolean hasOwnApp();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
