/*
 * Captures the inputs of a top-bar icon button and, when Compose invokes it with a Composer and an
 * Integer, renders them through TopBarKt.TopBarIconButton.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class IconLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.c_2 icon;
    public final String contentDescription;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The arguments arrive in a different order from the fields: the second int becomes
     * changedFlags, c_2Var the icon, and str the content description.
     */
    public IconLambda(int i, int i2, Modifier modifier, androidx.compose.ui.graphics.vector.c_2 c_2Var, kotlin.jvm.functions.Function0 actionCallback, String str, boolean z) {
        this.icon = c_2Var;
        this.contentDescription = str;
        this.onClick = actionCallback;
        this.modifier = modifier;
        this.enabled = z;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The call always gets ag.m_2.Z(1) rather than a value taken from the Integer argument,
        // and the stored changedFlags follows it.
        TopBarKt.TopBarIconButton(ag.m_2.Z(1), this.changedFlags, composer, this.modifier, this.icon, this.onClick, this.contentDescription, this.enabled);
        return Unit.INSTANCE;
    }
}
