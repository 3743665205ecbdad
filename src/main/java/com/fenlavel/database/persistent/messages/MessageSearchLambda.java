/*
 * Captures a key, a list, a limit and a MessageExpiryConverter. On invoke it hands all of them
 * plus the argument to MessageExpiryConverter.searchWithLimit and returns its result unchanged.
 */
package com.fenlavel.database.persistent.messages;

import java.util.List;

public final class MessageSearchLambda implements kotlin.jvm.functions.Function1 {

    public final String key;

    public final List values;

    public final int limit;

    public final MessageExpiryConverter converter;

    public MessageSearchLambda(int limit, MessageExpiryConverter messageExpiryConverter, String str, List list) {
        this.key = str;
        this.values = list;
        this.limit = limit;
        this.converter = messageExpiryConverter;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to z7.a_2 before the call, so an argument of any other type throws
        // ClassCastException and the search never runs.
        return MessageExpiryConverter.searchWithLimit(this.key, this.values, this.limit, this.converter, (z7.a_2) obj);
    }
}
