/*
 * Decides whether one PopoverKind is shown and animates it in or out. A time state seeded from
 * System.currentTimeMillis() is kept for the kind, and an effect is attached with the kind's
 * dismissAt. Visibility is then computed from userDismissedAt, showFrom, dismissAt and that time.
 * Finally a log line is written, and the result goes to AnimatedVisibilityKt.e with
 * PopoverItemContent as its body.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.v1_2;

import kotlin.Unit;
import logging.Logger2;
import app.media.MessageFormatter;

public final class PopoverVisibilityContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final PopoverKind $kind;
    public final kotlin.jvm.functions.Function1 $onHide;
    public final kotlin.jvm.functions.Function1 $onShow;

    public PopoverVisibilityContent(PopoverKind popoverKind, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function2 function2) {
        this.$kind = popoverKind;
        this.$onShow = function1;
        this.$onHide = function12;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        boolean isVisible = true;
        // The body runs only when composer.s(...) returns true for bit 0 and the low-two-bits
        // test. Otherwise composer.H() is called and nothing is logged.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            PopoverKind popoverKind = this.$kind;
            boolean kindChanged = composer.O(popoverKind);
            Object remembered = composer.B();
            Object empty = Composer.Companion.Empty;
            // The time state is rebuilt with a new clock reading whenever kindChanged is true, so
            // a different kind starts from the moment it first reaches this code.
            if (kindChanged || remembered == empty) {
                long currentTimeMillis = System.currentTimeMillis();
                v1_2 timeState = new v1_2(currentTimeMillis);
                composer.t(timeState);
                remembered = timeState;
            }
            k1_2 currentTime = (k1_2) remembered;
            Long dismissAt = popoverKind.getDismissAt();
            // The effect object is rebuilt when effectChanged is true, which combines checks on
            // the kind and on the time state. dismissAt is passed together with it to p0_2.d.
            boolean effectChanged = composer.D(popoverKind) | composer.O(currentTime);
            Object effect = composer.B();
            if (effectChanged || effect == empty) {
                effect = new PopoverLayoutKt$PopoverLayout$popovers$1$1$1$1(popoverKind, currentTime, null);
                composer.t(effect);
            }
            p0_2.d(composer, (kotlin.jvm.functions.Function2) effect, dismissAt);
            // Hidden once the user dismissed it or its dismiss time has passed
            if (popoverKind.getUserDismissedAt() > 0L || (popoverKind.getShowFrom() <= 0L || popoverKind.getDismissAt() >= 0L)
                    && (popoverKind.getDismissAt() <= popoverKind.getShowFrom() || popoverKind.getDismissAt() <= currentTime.n())) {
                // Worked cases with userDismissedAt 0: showFrom 1000, dismissAt 5000 and time 3000
                // stays visible, while time 6000 hides it. dismissAt 800 hides it at once.
                // showFrom 1000 with dismissAt -1 stays visible, because neither test in the first
                // && operand holds.
                isVisible = false;
            }
            Logger2.LogTree tree = Logger2.tree;
            // This runs on every pass through the body, not only when visibility changes, and
            // records the kind's simple class name, the result and all four times.
            tree.tag("PopoverLayout");
            String simpleName = popoverKind.getClass().getSimpleName();
            long showFrom = popoverKind.getShowFrom();
            long n = currentTime.n();
            long dismissAt2 = popoverKind.getDismissAt();
            long userDismissedAt = popoverKind.getUserDismissedAt();
            StringBuilder buildString = androidx.camera.camera2.internal.m0_2.l("PopoverItem (", simpleName, "): isVisible: ", " - showFrom: ", isVisible);
            buildString.append(showFrom);
            MessageFormatter.appendLong(n, " - time: ", " - dismissAt: ", buildString);
            buildString.append(dismissAt2);
            buildString.append(" - userDismissedAt: ");
            buildString.append(userDismissedAt);
            tree.log(buildString.toString());
            // Enter and exit specs are built inline on each pass. PopoverItemContent receives the
            // kind, onShow, onHide and content.
            AnimatedVisibilityKt.e(isVisible, null, EnterExitTransitionKt.f(null, 3).b(EnterExitTransitionKt.e(null, 15)),
                    EnterExitTransitionKt.g(null, 3).b(EnterExitTransitionKt.m(null, 15)), null,
                    androidx.compose.runtime.internal.k_2.c(-2000787057, new PopoverItemContent(popoverKind, this.$onShow, this.$onHide, this.$content), composer), composer, 200064, 18);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
