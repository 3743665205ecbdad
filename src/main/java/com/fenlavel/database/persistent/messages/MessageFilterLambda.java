/*
 * Wraps a key and a MessageExpiryConverter as a one-argument function. On invoke it forwards both,
 * with the argument, to a static MessageExpiryConverter method picked by the variant: selectByKey
 * or deleteByKey. It returns that method's result unchanged.
 */
package com.fenlavel.database.persistent.messages;

public final class MessageFilterLambda implements kotlin.jvm.functions.Function1 {

    // Selects which query body runs on the connection.
    public final int variant;

    public final String key;

    public final MessageExpiryConverter converter;

    public MessageFilterLambda(String str, MessageExpiryConverter messageExpiryConverter, int variant) {
        this.variant = variant;
        this.key = str;
        this.converter = messageExpiryConverter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 picks the select path; any other value, 1 or -5 alike, falls through to
        // deleteByKey.
        switch (this.variant) {
            case 0:
                return MessageExpiryConverter.selectByKey(this.key, this.converter, (z7.a_2) obj);
            default:
                return MessageExpiryConverter.deleteByKey(this.key, this.converter, (z7.a_2) obj);
        }
    }
}
