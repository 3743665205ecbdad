/*
 * Adapts a Function1 call by casting its argument to kotlin.Pair and returning
 * RudderstackAnalytics$capture$1.mapPair's result.
 */
package com.fenlavel.chat.booper.analytics;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class RudderstackCaptureFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return RudderstackAnalytics$capture$1.mapPair((Pair) obj);
    }
}
