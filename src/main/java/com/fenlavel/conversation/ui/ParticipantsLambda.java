/*
 * Returns the captured DevInfo's message as a string, after passing it to kotlin.text.q_2.k0 with
 * ", " and a comma plus line break and two non-breaking spaces. The call sits between composer.P
 * and composer.J. A null message fails with NullPointerException at toString.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.model.DevInfo;

public final class ParticipantsLambda implements kotlin.jvm.functions.Function2 {

    public final DevInfo $message;

    public ParticipantsLambda(DevInfo devInfo) {
        this.$message = devInfo;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        composer.P(1235662163);
        String k0 = kotlin.text.q_2.k0(this.$message.message.toString(), ", ", ",\n\u00a0\u00a0");
        composer.J();
        return k0;
    }
}
