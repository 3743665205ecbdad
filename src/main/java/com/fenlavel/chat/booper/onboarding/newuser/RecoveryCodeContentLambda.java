/*
 * Serves as one Compose content lambda for three call sites, and invoke picks the path by kind.
 * Kind 0 and every kind other than 1 cast the stored fields to their expected types. They then
 * call a screen composable again with bit 0 of changedBits set. Kind 1 builds its UI inline: a
 * padded column with a time picker using theme-derived colors, then the caller's content slot,
 * then a row of two buttons with a spacer between them. The same loosely typed fields carry
 * different types per kind, so the constructor used must match the kind or the casts in invoke
 * fail.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import app.media.util.StringResources;

import android.content.res.Resources;

import androidx.camera.camera2.internal.h3_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.i0_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.text.b3_2;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.d1_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.oi_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.sj_2;
import androidx.compose.material3.uj_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.conversation.ui.components.ResourceLabelLambda;
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerAttachmentsKt;

import f2.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n1.TimePickerColorTokens;

// kind selects the composable: 0 the reauth page, 1 the time picker content, 2 the composer attachments.
public final class RecoveryCodeContentLambda implements Function2 {
    /**
     * Each field is typed loosely because its meaning depends on kind, and invoke casts it. For
     * example, items is a RecoveryCodeState.ReauthRequired for kind 0, an sj_2 for kind 1 and a
     * List otherwise.
     */
    public final int kind;
    public final Object items;
    public final Object labels;
    public final kotlin.e_2 provider;
    public final Function1 onAction;
    public final Object resources;
    /**
     * Kind 0 and the default branch treat this as the caller's change mask and OR in 1. Kind 1
     * instead passes it unchanged to ResourceLabelLambda for the second button's label.
     */
    public final int changedBits;

    /**
     * Always builds the kind 1 variant: labels receives the content slot, provider the first
     * button's click action, and resources the Resources used for that button's label.
     */
    public RecoveryCodeContentLambda(uj_2 items, Function3 labels, Function0 provider, Function1 onAction, Resources resources, int changedBits) {
        this.kind = 1;
        this.items = items;
        this.labels = labels;
        this.provider = provider;
        this.onAction = onAction;
        this.resources = resources;
        this.changedBits = changedBits;
    }

    /**
     * Parameter order differs from field order (onAction second, labels fourth), so callers must
     * pass arguments by this signature. kind is stored as given, and any value other than 0 or 1
     * goes to the default branch.
     */
    public RecoveryCodeContentLambda(Object items, Function1 onAction, kotlin.e_2 provider, Object labels, kotlin.e_2 resources, int changedBits, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.provider = provider;
        this.labels = labels;
        this.resources = resources;
        this.changedBits = changedBits;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RecoveryCodeState.ReauthRequired reauthRequired = (RecoveryCodeState.ReauthRequired) this.items;
                Function0 providerAction = (Function0) this.provider;
                Function0 labelsAction = (Function0) this.labels;
                Function0 resourcesAction = (Function0) this.resources;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 sets bit 0 before updateChangedFlags; for example, changedBits 6 becomes
                // 7.
                RecoveryCodeGenerationScreenKt.ReauthRequiredPage(reauthRequired, this.onAction, providerAction, labelsAction, resourcesAction, composer, StringResources.updateChangedFlags(this.changedBits | 1));
                break;
            case 1:
                sj_2 pickerState = (sj_2) this.items;
                Function3 content = (Function3) this.labels;
                Function0 onButtonClick = (Function0) this.provider;
                Resources resources = (Resources) this.resources;
                Composer composer2 = (Composer) obj;
                int changedFlags = ((Integer) obj2).intValue();
                // When s returns false, H is called and nothing is emitted on this pass. The
                // second argument to s is false only when the low two bits of the flags equal 2:
                // flags 6 gives 6 & 3 = 2, while flags 7 gives 3.
                if (!composer2.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    composer2.H();
                } else {
                    Modifier paddedModifier = r2_2.f(Modifier.a_2.c, 24);
                    g0_2 columnPolicy = e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.n, composer2, 48);
                    // Long.hashCode folds the long from n() into an int, which is later written
                    // through keyHashSetter.
                    int keyHash = Long.hashCode(composer2.n());
                    c2_2 localMap = composer2.q();
                    Modifier materializedModifier = ComposedModifierKt.c(composer2, paddedModifier);
                    // The result is discarded; the call only throws if ComposeUiNode.b is null.
                    ComposeUiNode.b.getClass();
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
                    // A null from l() ends in an exception either way:
                    // ComposeErrors.invalidApplier runs first, and throw null raises a
                    // NullPointerException if it returns.
                    if (composer2.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    // After G, u is called with nodeFactory when g() is true, otherwise r is
                    // called. The w3_2 calls below then take the column policy, local map, key
                    // hash, node callback and materialized modifier in that order.
                    composer2.G();
                    if (composer2.g()) {
                        composer2.u(nodeFactory);
                    } else {
                        composer2.r();
                    }
                    Function2<ComposeUiNode, m0_2, Unit> measurePolicySetter = ComposeUiNode.Companion.g;
                    w3_2.d(composer2, measurePolicySetter, columnPolicy);
                    Function2<ComposeUiNode, androidx.compose.runtime.a0_2, Unit> localMapSetter = ComposeUiNode.Companion.f;
                    w3_2.d(composer2, localMapSetter, localMap);
                    Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.i;
                    w3_2.b(composer2, Integer.valueOf(keyHash), keyHashSetter);
                    Function1<ComposeUiNode, Unit> nodeCallback = ComposeUiNode.Companion.j;
                    w3_2.c(composer2, nodeCallback);
                    Function2<ComposeUiNode, Modifier, Unit> modifierSetter = ComposeUiNode.Companion.d;
                    w3_2.d(composer2, modifierSetter, materializedModifier);
                    // Six colors are read from the o2_2 found at p2_2.a. H is read twice and a is
                    // read twice, so both selected containers share one color and both selected
                    // contents share another.
                    long periodSelectedContainer = ((o2_2) composer2.Q(p2_2.a)).H;
                    long periodSelectedContent = ((o2_2) composer2.Q(p2_2.a)).a;
                    long transparentColor = androidx.compose.ui.graphics.e0_2.l;
                    long periodUnselectedContent = ((o2_2) composer2.Q(p2_2.a)).s;
                    long timeSelectedContainer = ((o2_2) composer2.Q(p2_2.a)).H;
                    long timeSelectedContent = ((o2_2) composer2.Q(p2_2.a)).a;
                    long timeUnselectedContent = ((o2_2) composer2.Q(p2_2.a)).q;
                    long unspecifiedColor = androidx.compose.ui.graphics.e0_2.m;
                    o2_2 colorScheme = (o2_2) composer2.Q(p2_2.a);
                    oi_2 defaults = colorScheme.p0;
                    // The fourteen-color default set is built from TimePickerColorTokens only when
                    // p0 is null, then stored there. Later compositions with the same colorScheme
                    // reuse it instead of resolving the tokens again.
                    if (defaults == null) {
                        long clockDial = p2_2.d(colorScheme, TimePickerColorTokens.clockDialColor);
                        long clockDialSelectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.clockDialSelectedLabelTextColor);
                        long clockDialUnselectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.clockDialUnselectedLabelTextColor);
                        long selectorHandle = p2_2.d(colorScheme, TimePickerColorTokens.clockDialSelectorHandleContainerColor);
                        long container = p2_2.d(colorScheme, TimePickerColorTokens.containerColor);
                        long periodOutline = p2_2.d(colorScheme, TimePickerColorTokens.periodSelectorOutlineColor);
                        long periodSelectedContainerDefault = p2_2.d(colorScheme, TimePickerColorTokens.periodSelectorSelectedContainerColor);
                        long periodUnselectedContainerDefault = androidx.compose.ui.graphics.e0_2.l;
                        long periodSelectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.periodSelectorSelectedLabelTextColor);
                        long periodUnselectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.periodSelectorUnselectedLabelTextColor);
                        long timeSelectedContainerDefault = p2_2.d(colorScheme, TimePickerColorTokens.timeSelectorSelectedContainerColor);
                        long timeUnselectedContainerDefault = p2_2.d(colorScheme, TimePickerColorTokens.timeSelectorUnselectedContainerColor);
                        long timeSelectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.timeSelectorSelectedLabelTextColor);
                        long timeUnselectedLabel = p2_2.d(colorScheme, TimePickerColorTokens.timeSelectorUnselectedLabelTextColor);
                        defaults = new oi_2(clockDial, selectorHandle, container, periodOutline, clockDialSelectedLabel, clockDialUnselectedLabel, periodSelectedContainerDefault, periodUnselectedContainerDefault, periodSelectedLabel, periodUnselectedLabel, timeSelectedContainerDefault, timeUnselectedContainerDefault, timeSelectedLabel, timeUnselectedLabel);
                        colorScheme.p0 = defaults;
                    }
                    // A color equal to 16L is unspecified and falls back to the cached default.
                    boolean overrideDial = unspecifiedColor != 16L;
                    boolean overrideTransparent = transparentColor != 16L;
                    // Slot order mirrors the default constructor above. For example, if
                    // periodSelectedContainer equals 16L the seventh slot takes defaults.g, and
                    // any other value is kept. The last slot uses == with its branches swapped but
                    // chooses the same way.
                    oi_2 pickerColors = new oi_2(
                            overrideDial ? unspecifiedColor : defaults.a,
                            overrideDial ? unspecifiedColor : defaults.b,
                            overrideDial ? unspecifiedColor : defaults.c,
                            overrideDial ? unspecifiedColor : defaults.d,
                            overrideDial ? unspecifiedColor : defaults.e,
                            overrideDial ? unspecifiedColor : defaults.f,
                            periodSelectedContainer != 16L ? periodSelectedContainer : defaults.g,
                            overrideTransparent ? transparentColor : defaults.h,
                            periodSelectedContent != 16L ? periodSelectedContent : defaults.i,
                            periodUnselectedContent != 16L ? periodUnselectedContent : defaults.j,
                            timeSelectedContainer != 16L ? timeSelectedContainer : defaults.k,
                            overrideTransparent ? transparentColor : defaults.l,
                            timeSelectedContent != 16L ? timeSelectedContent : defaults.m,
                            timeUnselectedContent == 16L ? defaults.n : timeUnselectedContent);
                    // The picker receives pickerState and the merged colors; content is then
                    // invoked with i0_2.a and flag 6 to fill the column below it.
                    TimePickerKt.j(pickerState, null, pickerColors, 0, composer2, 0);
                    content.invoke(i0_2.a, composer2, Integer.valueOf(6));
                    Modifier rowModifier = r2_2.j(SizeKt.e(Modifier.a_2.c, 1.0f), 0.0f, 24, 0.0f, 0.0f, 13);
                    // The row repeats the column's opening sequence with its own policy, key hash,
                    // local map and modifier, reusing the node factory and setters captured above.
                    c3_2 rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.b, androidx.compose.ui.d_2.a_2.j, composer2, 6);
                    int rowKeyHash = Long.hashCode(composer2.n());
                    c2_2 rowLocalMap = composer2.q();
                    Modifier rowMaterializedModifier = ComposedModifierKt.c(composer2, rowModifier);
                    if (composer2.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.G();
                    if (composer2.g()) {
                        composer2.u(nodeFactory);
                    } else {
                        composer2.r();
                    }
                    w3_2.d(composer2, measurePolicySetter, rowPolicy);
                    w3_2.d(composer2, localMapSetter, rowLocalMap);
                    // h3_2.l receives the same key hash setter and node callback that the column
                    // passed separately to w3_2.b and w3_2.c.
                    h3_2.l(rowKeyHash, composer2, keyHashSetter, composer2, nodeCallback);
                    w3_2.d(composer2, modifierSetter, rowMaterializedModifier);
                    // First button: onButtonClick is its click action, and its label lambda is a
                    // b3_2 built from resources.
                    d1_2.d(onButtonClick, null, false, null, null, null, androidx.compose.runtime.internal.k_2.c(733874915, new b3_2(resources, 2), composer2), composer2, 805306368, 510);
                    // StringResources.spacer with SizeKt.s at 8 sits between the two buttons.
                    StringResources.spacer(composer2, SizeKt.s(Modifier.a_2.c, 8));
                    Function1 onRowAction = this.onAction;
                    // The non-short-circuit | runs both O and D on every pass. The stored
                    // dispatcher is rebuilt only when either reports true or when B returns
                    // Composer.a_2.a, and t stores the new one.
                    boolean changed = composer2.O(onRowAction) | composer2.D(pickerState);
                    Object rowActionDispatcher = composer2.B();
                    if (changed || rowActionDispatcher == Composer.a_2.a) {
                        // Built from onAction, tag 8 and pickerState, so a new instance is needed
                        // whenever either captured value changes.
                        rowActionDispatcher = new androidx.compose.foundation.text.contextmenu.internal.a_2(onRowAction, 8, pickerState);
                        composer2.t(rowActionDispatcher);
                    }
                    d1_2.d((Function0) rowActionDispatcher, null, false, null, null, null, androidx.compose.runtime.internal.k_2.c(681354458, new ResourceLabelLambda(this.changedBits), composer2), composer2, 805306368, 510);
                    // One v for each node opened above, the row first and then the column.
                    composer2.v();
                    composer2.v();
                }
                // Returns directly rather than breaking, with the same Unit result as the other
                // kinds.
                return Unit.INSTANCE;
            default:
                // Reached for every kind other than 0 and 1. items and labels must be Lists, and
                // provider and resources must be Function1 values, or the casts throw.
                List itemList = (List) this.items;
                Function1 providerCallback = (Function1) this.provider;
                List labelList = (List) this.labels;
                Function1 resourcesCallback = (Function1) this.resources;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // As in kind 0, the attachments composable is called again with bit 0 of
                // changedBits set.
                ComposerAttachmentsKt.ComposerAttachments(itemList, this.onAction, providerCallback, labelList, resourcesCallback, composer3, StringResources.updateChangedFlags(this.changedBits | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
