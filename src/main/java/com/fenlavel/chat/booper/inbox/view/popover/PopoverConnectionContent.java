/*
 * Renders a connection-status strip as one row with a background and clip from
 * CornerSizes.Default. The row holds a leading spacer, an optional tinted icon, a weighted box
 * with the message text, a status slot, an action slot, an optional icon button and a trailing
 * spacer. The three slots go through AnimatedContentKt.b, keyed by strings derived from
 * isTransient, isConnected and userAction. The row and the box are each emitted by the same
 * sequence of Composer calls, and their children are emitted before the matching composer.v().
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.camera.camera2.internal.h3_2;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.i2_2;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a2_2;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.text.selection.e1_2;
import androidx.compose.foundation.w0_2;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import checks.Checks;
import com.fenlavel.database.persistent.bridges.UserAction;
import app.media.util.StringResources;
import errors.ComposeErrors;
import kotlin.Unit;
import modifiers.ModifierExtensions;
import shape.CornerShape;
import app.shape.corner.CornerSizes;
import app.beeper.util.BeeperUtils;

public final class PopoverConnectionContent implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final long $backgroundColor;
    public final Painter $icon;
    /**
     * When isTransient is true it overrides this flag in both the message key and the status key;
     * the action key, though, looks only at this flag and userAction.
     */
    public final boolean $isConnected;
    public final boolean $isTransient;
    public final String $messageText;
    public final kotlin.jvm.functions.Function0 $onAction;
    public final kotlin.jvm.functions.Function0 $onLoading;
    public final kotlin.jvm.functions.Function0 $onOpen;
    public final kotlin.jvm.functions.Function0 $onRetry;
    /**
     * Read only when isConnected is false. OPEN_NATIVE and RELOGIN each map to an action key; any
     * other value, including null, leaves the action slot at "none".
     */
    public final UserAction $userAction;

    public PopoverConnectionContent(Modifier modifier, long backgroundColor, kotlin.jvm.functions.Function0 onLoading, Painter painter, boolean isTransient, boolean isConnected, UserAction userAction, kotlin.jvm.functions.Function0 onAction, String messageText, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onOpen) {
        this.$modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$onLoading = onLoading;
        this.$icon = painter;
        this.$isTransient = isTransient;
        this.$isConnected = isConnected;
        this.$userAction = userAction;
        this.$onAction = onAction;
        this.$messageText = messageText;
        this.$onRetry = onRetry;
        this.$onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Everything below runs only when composer.s(...) returns true. Its inputs are bit 0 of
        // the Integer and whether the low two bits differ from 2: for 2 the second argument is
        // false, for 3 it is true. Otherwise only composer.H() runs.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            CornerShape popoverShape = CornerSizes.Default;
            // Both calls here receive popoverShape, so a different shape has to be given to each
            // of them.
            Modifier g = ModifierExtensions.clipToShape(BackgroundKt.b(this.$backgroundColor, this.$modifier, popoverShape), popoverShape);
            kotlin.jvm.functions.Function0 onLoading = this.$onLoading;
            // Clicks are enabled only when an onLoading callback exists. When it is null,
            // clickableWithDefaults still gets a Function0 (the n_2 instance kept through
            // composer.B()/composer.t()), but with isClickable false.
            boolean isClickable = onLoading != null;
            Object empty = Composer.Companion.Empty;
            kotlin.jvm.functions.Function0 clickAction;
            if (onLoading == null) {
                composer.P(390475584);
                Object remembered = composer.B();
                if (remembered == empty) {
                    remembered = new androidx.activity.compose.n_2(5);
                    composer.t(remembered);
                }
                clickAction = (kotlin.jvm.functions.Function0) remembered;
                composer.J();
            } else {
                composer.P(-541593621);
                composer.J();
                clickAction = onLoading;
            }
            Modifier e = SizeKt.e(SizeKt.i(SizeKt.u(BeeperUtils.clickableWithDefaults(g, isClickable, null, null, clickAction, 14), 0.0f, 540, 1),
                    48, 0.0f, 2), 1.0f);
            androidx.compose.ui.f_2.b_2 vertical = androidx.compose.ui.d_2.a_2.k;
            // This row measure policy, built with the vertical alignment above, is installed on
            // the row node through setMeasurePolicy.
            c3_2 rowMeasurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, vertical, composer, 48);
            // These three values are captured before composer.G() and are then written onto the
            // new node by the w3_2 calls below.
            int hashCodeCurrentCompositeKeyHash = Long.hashCode(composer.n());
            c2_2 localMap = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, e);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> createNode = ComposeUiNode.Companion.b;
            // Emitting a node requires composer.l() to be non-null. Otherwise
            // ComposeErrors.invalidApplier() runs, and throw null raises NullPointerException if
            // that call returns.
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            // When composer.g() is true, createNode goes to composer.u; otherwise composer.r() is
            // called. The setter calls after this run on both paths.
            if (composer.g()) {
                composer.u(createNode);
            } else {
                composer.r();
            }
            // Setters are applied in this order: measure policy, local map, composite key hash,
            // initNode, modifier. The inner box repeats the order, with h3_2.l taking the hash,
            // setCompositeKeyHash and initNode in one call.
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
            w3_2.d(composer, setMeasurePolicy, rowMeasurePolicy);
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, Unit> setLocalMap = ComposeUiNode.Companion.f;
            w3_2.d(composer, setLocalMap, localMap);
            Integer num = hashCodeCurrentCompositeKeyHash;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.i;
            w3_2.b(composer, num, setCompositeKeyHash);
            kotlin.jvm.functions.Function1<ComposeUiNode, Unit> initNode = ComposeUiNode.Companion.j;
            w3_2.c(composer, initNode);
            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.d;
            w3_2.d(composer, setModifier, modifier);
            // The same 16 sizes both the leading spacer and the icon, so changing it moves both.
            float iconSize = 16;
            Modifier.a_2 modifierCompanion = Modifier.a_2.c;
            StringResources.spacer(composer, SizeKt.s(modifierCompanion, iconSize));
            Painter painter = this.$icon;
            // Without an icon, the 4-wide spacer after it is dropped too, so the message box
            // follows the leading spacer directly.
            if (painter != null) {
                composer.P(1624075587);
                Modifier iconModifier = SizeKt.o(modifierCompanion, iconSize);
                long tint = ((androidx.compose.ui.graphics.e0_2) composer.Q(g3_2.a_6)).a;
                w0_2.a(painter, null, iconModifier, null, null, 0.0f, new androidx.compose.ui.graphics.t_2(tint, 5), composer,
                        Painter.$stable | 432, 56);
                StringResources.spacer(composer, SizeKt.s(modifierCompanion, 4));
                composer.J();
            } else {
                composer.P(1624385990);
                composer.J();
            }
            if (!(1.0f > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // The box's modifier is only this a2_2 with 1.0f and true; it carries none of the
            // row's modifiers.
            a2_2 weight = new a2_2(1.0f, true);
            androidx.compose.ui.layout.m0_2 boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a,
                    false);
            int hashCodeCurrentCompositeKeyHash2 = Long.hashCode(composer.n());
            c2_2 localMap2 = composer.q();
            Modifier modifier2 = ComposedModifierKt.c(composer, weight);
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(createNode);
            } else {
                composer.r();
            }
            w3_2.d(composer, setMeasurePolicy, boxMeasurePolicy);
            w3_2.d(composer, setLocalMap, localMap2);
            h3_2.l(hashCodeCurrentCompositeKeyHash2, composer, setCompositeKeyHash, composer, initNode);
            w3_2.d(composer, setModifier, modifier2);
            boolean isTransient = this.$isTransient;
            boolean isConnected = this.$isConnected;
            // Message key examples: isTransient true gives "transient" whatever isConnected is;
            // false/true gives "connected"; false/false gives "disconnected".
            String messageState = isTransient ? "transient" : isConnected ? "connected" : "disconnected";
            Object messageTransition = composer.B();
            if (messageTransition == empty) {
                messageTransition = new androidx.activity.compose.p_2(13);
                composer.t(messageTransition);
            }
            AnimatedContentKt.b(messageState, null, (kotlin.jvm.functions.Function1) messageTransition, null, "messageText", null,
                    androidx.compose.runtime.internal.k_2.c(404018060, new e1_2(this.$messageText, 1), composer), composer, 1597824, 42);
            // This matches the composer.G() that opened the weighted box. The status slot, action
            // slot and button that follow belong to the row, not the box.
            composer.v();
            String actionState = "none";
            // The status key uses the same priority: transient gives "loading", otherwise
            // connected gives "success", otherwise "none".
            String statusState = isTransient ? "loading" : isConnected ? "success" : "none";
            Object statusTransition = composer.B();
            if (statusTransition == empty) {
                statusTransition = new i2_2(10);
                composer.t(statusTransition);
            }
            AnimatedContentKt.b(statusState, null, (kotlin.jvm.functions.Function1) statusTransition, null, "connectionStatus", null,
                    PopoverPreviewLambdas.connectionStatusContent, composer, 1597824, 42);
            // The action key ignores isTransient. With isTransient true, isConnected false and
            // RELOGIN, it is "reconnect" while the status key reads "loading"; any connected state
            // keeps "none".
            if (!isConnected) {
                UserAction openNative = UserAction.OPEN_NATIVE;
                UserAction userAction = this.$userAction;
                if (userAction == openNative) {
                    actionState = "open";
                } else if (userAction == UserAction.RELOGIN) {
                    actionState = "reconnect";
                }
            }
            // Unlike the other two slots, this one gets no transition Function1 (the third
            // argument is null) and different flag arguments. PopoverContentLambda is given
            // onRetry, onOpen and onLoading.
            AnimatedContentKt.b(actionState, null, null, null, "actionButton", null,
                    androidx.compose.runtime.internal.k_2.c(-1759188293, new PopoverContentLambda(this.$onRetry, 0, this.$onOpen, onLoading), composer),
                    composer, 1597440, 46);
            kotlin.jvm.functions.Function0 onAction = this.$onAction;
            // The trailing button is composed only when onAction is non-null; a null onAction
            // drops it with nothing in its place.
            if (onAction != null) {
                composer.P(1628066496);
                r9_2.b(onAction, null, false, null, null, PopoverPreviewLambdas.iconButtonContent, composer, 1572864, 62);
                composer.J();
            } else {
                composer.P(1628318278);
                composer.J();
            }
            StringResources.spacer(composer, SizeKt.s(modifierCompanion, 12));
            // This matches the composer.G() that opened the row, after the 12-wide trailing
            // spacer.
            composer.v();
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
