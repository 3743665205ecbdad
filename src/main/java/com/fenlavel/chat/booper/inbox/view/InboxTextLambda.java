/*
 * Renders one captured string in one of six ways, selected by caseIndex. Index 0 animates it as
 * the unread count, and 1 shows it through InboxSectionHeaderKt.ShowMoreOrLess. Indexes 2 and 5
 * insert it as the format argument of a string resource and draw the result with li.b, while 3 and
 * 4 draw it with li.b directly. Every branch applies the same check on the low two bits of
 * changedArg and calls H instead when the check fails.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.h2_2;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class InboxTextLambda implements Function2 {
    /**
     * Values 0 to 4 each pick their own branch; 5 and every other value, negative ones included,
     * reach the default branch.
     */
    public final int caseIndex;
    public final String text;

    public InboxTextLambda(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                Composer countComposer = (Composer) composerArg;
                int countChanged = ((Number) changedArg).intValue();
                if (countComposer.s(countChanged & 1, (countChanged & 3) != 2)) {
                    String str = this.text;
                    // A null text is replaced by a single space, so the animated content always
                    // gets a non-null target; an empty string is passed on as is.
                    if (str == null) {
                        str = " ";
                    }
                    Object transitionSpec = countComposer.B();
                    Object empty = Composer.Companion.a;
                    // Only when B returns exactly Composer.Companion.a is an h2_2 made and passed
                    // to t; otherwise the returned object is used as the spec.
                    if (transitionSpec == empty) {
                        transitionSpec = new h2_2(14);
                        countComposer.t(transitionSpec);
                    }
                    // The label "unreadCount" and UnreadBadgeComposables.countContent are fixed,
                    // and the flag 1597824 and the final 42 are passed as given.
                    AnimatedContentKt.b(str, null, (Function1) transitionSpec, null, "unreadCount", null, UnreadBadgeComposables.countContent, countComposer, 1597824, 42);
                } else {
                    countComposer.H();
                }
                return Unit.INSTANCE;
            case 1:
                Composer headerComposer = (Composer) composerArg;
                int headerChanged = ((Number) changedArg).intValue();
                if (headerComposer.s(headerChanged & 1, (headerChanged & 3) != 2)) {
                    // Only the text comes from this object; the remaining arguments are fixed
                    // literals, with 94 as the final int.
                    InboxSectionHeaderKt.ShowMoreOrLess(this.text, 0, false, false, null, 0, null, headerComposer, 196608, 94);
                } else {
                    headerComposer.H();
                }
                return Unit.INSTANCE;
            case 2:
                Composer logoutComposer = (Composer) composerArg;
                int logoutChanged = ((Number) changedArg).intValue();
                if (logoutComposer.s(logoutChanged & 1, (logoutChanged & 3) != 2)) {
                    // Unlike the plain text branches, this call passes a style read from the
                    // composer through Q(rk_2.a), and its last int is 131070 rather than 262142.
                    li.b(StringResources.stringResource(R.string.onboarding_logout_dialog_message, new Object[]{this.text}, logoutComposer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((qk_2) logoutComposer.Q(rk_2.a)).k, logoutComposer, 0, 0, 131070);
                } else {
                    logoutComposer.H();
                }
                return Unit.INSTANCE;
            case 3:
                Composer textComposer = (Composer) composerArg;
                int textChanged = ((Number) changedArg).intValue();
                if (textComposer.s(textChanged & 1, (textChanged & 3) != 2)) {
                    // Cases 3 and 4 make identical calls and differ only in which index reaches
                    // them.
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 262142);
                } else {
                    textComposer.H();
                }
                return Unit.INSTANCE;
            case 4:
                Composer plainComposer = (Composer) composerArg;
                int plainChanged = ((Number) changedArg).intValue();
                if (plainComposer.s(plainChanged & 1, (plainChanged & 3) != 2)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, plainComposer, 0, 0, 262142);
                } else {
                    plainComposer.H();
                }
                return Unit.INSTANCE;
            default:
                Composer permissionComposer = (Composer) composerArg;
                int permissionChanged = ((Number) changedArg).intValue();
                if (permissionComposer.s(permissionChanged & 1, (permissionChanged & 3) != 2)) {
                    // The text is passed as the only format argument of
                    // picker_permission_required_title, for a caseIndex of 5 or higher, or a
                    // negative one.
                    li.b(StringResources.stringResource(R.string.picker_permission_required_title, new Object[]{this.text}, permissionComposer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, permissionComposer, 0, 0, 262142);
                } else {
                    permissionComposer.H();
                }
                return Unit.INSTANCE;
        }
    }
}
