/*
 * Binds a key, a list and a MessageExpiryConverter into a one-argument function. On invoke it
 * forwards them with the argument to MessageExpiryConverter's list-taking select or delete method,
 * chosen by the variant, and returns that method's result as is.
 */
package com.fenlavel.database.persistent.messages;

import java.util.List;

public final class MessageMappingLambda implements kotlin.jvm.functions.Function1 {

    // Selects which query body runs on the connection.
    public final int variant;

    public final String key;

    public final List values;

    public final MessageExpiryConverter converter;

    /**
     * The parameter order (variant, converter, key, list) differs from the field order, so callers
     * must pass the variant first and the list last.
     */
    public MessageMappingLambda(int variant, MessageExpiryConverter messageExpiryConverter, String str, List list) {
        this.variant = variant;
        this.key = str;
        this.values = list;
        this.converter = messageExpiryConverter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 selects; every other value runs deleteByKeyList.
        switch (this.variant) {
            case 0:
                return MessageExpiryConverter.selectByKeyList(this.key, this.values, this.converter, (z7.a_2) obj);
            default:
                return MessageExpiryConverter.deleteByKeyList(this.key, this.values, this.converter, (z7.a_2) obj);
        }
    }
}
