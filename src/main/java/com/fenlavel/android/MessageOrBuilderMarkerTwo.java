/*
 * Adds nothing to MessageLiteOrBuilder and serves only as a type name.
 */
package com.fenlavel.android;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerTwo extends MessageLiteOrBuilder {
}
