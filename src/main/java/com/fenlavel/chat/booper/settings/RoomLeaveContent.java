package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.he_2;
import androidx.compose.material3.li;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.transcription.TranscriptionComponents;

/**
 * One class renders several text-based composables, chosen by kind. Kinds 0 to 4 come only from
 * the three-argument constructor, and kind 5 from the two-argument one.
 */
public final class RoomLeaveContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    /**
     * Always gives kind 5, which reaches the default branch and shows text through
     * TranscriptionComponents.showMessage.
     */
    public RoomLeaveContent(String text, int changedFlags) {
        kind = 5;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind not listed below, including 5 and above, reaches the default branch.
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    // With changed = 2 or 6 the low two bits equal 2 and the second argument is
                    // false.
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        SettingsScreensKt.SettingsTitleText(text, composer, 0);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            // Kinds 1, 3 and 4 render text the same way with li.b. They differ only in the kind
            // value chosen at construction.
            case 1:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            case 2:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        androidx.compose.foundation.layout.c3_2 measurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a,
                                androidx.compose.ui.d_2.a_2.k, composer, 48);
                        int hashCode = Long.hashCode(composer.n());
                        androidx.compose.runtime.c2_2 localMap = composer.q();
                        Modifier.a_2 companion = Modifier.a_2.c;
                        Modifier modifier = ComposedModifierKt.c(composer, companion);
                        ComposeUiNode.b.getClass();
                        kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                        // If composer.l() returns null the branch cannot go on. Should f2.c_2.F()
                        // return, throw null raises a NullPointerException.
                        if (composer.l() == null) {
                            f2.c_2.F();
                            throw null;
                        }
                        composer.G();
                        if (composer.g()) {
                            composer.u(factory);
                        } else {
                            composer.r();
                        }
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                        androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                        androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j);
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
                        // Progress indicator followed by the "leaving chat" message
                        he_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                        ag.m_2.b(composer, SizeKt.s(companion, 16));
                        // text fills the format argument of the
                        // room_info_action_leave_chat_in_progress string.
                        li.b(ag.m_2.T(com.fenlavel.android.R.string.room_info_action_leave_chat_in_progress,
                                new Object[]{text}, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 262142);
                        composer.v();
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            case 3:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            case 4:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.H();
                    }
                    return kotlin.t_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = ag.m_2.Z(1);
                    TranscriptionComponents.showMessage(text, composer, flags);
                    return kotlin.t_2.a;
                }
        }
    }

    /**
     * The byte only selects this overload. Its value is not stored, and kind is used as given.
     */
    public RoomLeaveContent(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }
}
