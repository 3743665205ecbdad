package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;

/**
 * kind picks the rendering. 0 is plain li.b text, 1 is SettingsTitleText, and any other value uses
 * l4_2.b.
 */
public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    /**
     * The constructor takes text before kind.
     */
    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        SettingsScreensKt.SettingsTitleText(this.text, composer, 0);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        String text = this.text;
                        // Only this branch turns a null text into "". Kinds 0 and 1 pass text
                        // through unchanged.
                        androidx.compose.material.l4_2.b(text == null ? "" : text, null,
                                ((androidx.compose.material3.o2_2) composer.Q(androidx.compose.material3.p2_2.a)).v, 0L, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
        }
    }
}
