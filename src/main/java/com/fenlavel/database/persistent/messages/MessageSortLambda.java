/*
 * Holds a key and a MessageExpiryConverter as a one-argument function. On invoke it runs either
 * countByKey or updateByKey on MessageExpiryConverter, picked by the variant, passing the argument
 * through and returning the chosen method's result.
 */
package com.fenlavel.database.persistent.messages;

public final class MessageSortLambda implements kotlin.jvm.functions.Function1 {

    // Selects which query body runs on the connection.
    public final int variant;

    public final String key;

    public final MessageExpiryConverter converter;

    public MessageSortLambda(String str, MessageExpiryConverter messageExpiryConverter, int variant) {
        this.variant = variant;
        this.key = str;
        this.converter = messageExpiryConverter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 counts; any other value, 1 or otherwise, runs updateByKey.
        switch (this.variant) {
            case 0:
                return MessageExpiryConverter.countByKey(this.key, this.converter, (z7.a_2) obj);
            default:
                return MessageExpiryConverter.updateByKey(this.key, this.converter, (z7.a_2) obj);
        }
    }
}
