/*
 * Calls FullyReadMarkerSender.Preview with the given composer and ag.m_2.Z(1). The class captures
 * no state, so every instance behaves the same.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        FullyReadMarkerSender.Preview(composer, ag.m_2.Z(1));
        return Unit.INSTANCE;
    }
}
