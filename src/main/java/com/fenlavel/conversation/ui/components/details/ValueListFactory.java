/*
 * Builds, on each call, a four-element list of the two stored strings followed by the two flags
 * boxed as Boolean.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.collections.CollectionsKt;

public final class ValueListFactory implements kotlin.jvm.functions.Function0 {
    public final String first;
    public final String second;
    public final boolean flag;
    public final boolean otherFlag;

    public ValueListFactory(String str, String str2, boolean z, boolean z2) {
        this.first = str;
        this.second = str2;
        this.flag = z;
        this.otherFlag = z2;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Element order is first, second, flag, otherFlag, and null strings stay in place as
        // elements.
        return CollectionsKt.listOf(new Object[]{this.first, this.second, Boolean.valueOf(this.flag), Boolean.valueOf(this.otherFlag)});
    }
}
