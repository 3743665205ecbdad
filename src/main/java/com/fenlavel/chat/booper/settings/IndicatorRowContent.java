/*
 * The three composable bodies share one set of four Object fields plus a boolean, and each field
 * holds a different type depending on the mode. Each branch of invoke casts the fields back to the
 * types that branch's constructor stored. Every constructor sets mode together with the fields, so
 * a branch's casts always match the constructor that chose it. Mode 0 builds its layout nodes by
 * hand: a box holds a sliding indicator and a row of two clickable children. Mode 2 builds a
 * column holding two text fields.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.td_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import applier.ApplierChecks;
import com.fenlavel.chat.booper.verification.view.VerificationTextContent;
import com.fenlavel.inbox4.ui.components.PinnedItemsKt;
import com.fenlavel.stickers.StickerComposableSingletons2;
import draw.ShapeClip;
import kotlin.jvm.functions.Function3;
import app.settings.compose.PlusButtons;
import app.media.util.StringResources;
import shape.CornerShape;
import app.shape.corner.CornerSizes;
import stickerpack.PackEditorState;
import app.theme3.Typography;
import unit.BubbleShape;
import androidx.compose.ui.unit.Density;
import app.beeper.util.BeeperUtils;

// mode picks the composable body: 0 the sliding indicator row, 1 the selectable box, 2 the pack text fields
public final class IndicatorRowContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * Holds the background colour State in mode 0, the Modifier in mode 1, and the
     * PackEditorState.Ready in mode 2.
     */
    public final Object backgroundColor;
    /**
     * Holds the click action in mode 0 and the first action in mode 1. In mode 2 it holds the
     * String that feeds the first text field's composable slot.
     */
    public final Object onClick;
    /**
     * Holds the content colour State in mode 0, the second action in mode 1, and the shortcode
     * change callback in mode 2.
     */
    public final Object contentColor;
    /**
     * Holds the label colour State in mode 0, the Function3 in mode 1, and the description change
     * callback in mode 2.
     */
    public final Object labelColor;
    /**
     * In mode 0 it decides whether the indicator's target offset is the stored size or 0. In mode
     * 1 it goes to SelectableBox. In mode 2 it goes only to the first text field.
     */
    public final boolean selected;

    /**
     * This is the mode 1 constructor. SelectableBox takes these values in the same order, with
     * selected read from its own field.
     */
    public IndicatorRowContent(Modifier modifier, boolean selected, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, Function3 function3, int flags) {
        this.mode = 1;
        this.backgroundColor = modifier;
        this.selected = selected;
        this.onClick = firstAction;
        this.contentColor = secondAction;
        this.labelColor = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The constructors only ever set 0, 1 or 2, so the default branch is in practice the mode
        // 2 body.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.State backgroundState = (androidx.compose.runtime.State) this.backgroundColor;
                kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) this.onClick;
                androidx.compose.runtime.State contentState = (androidx.compose.runtime.State) this.contentColor;
                androidx.compose.runtime.State labelState = (androidx.compose.runtime.State) this.labelColor;
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // The body runs unless the two low flag bits equal 2 and the composer allows
                // skipping; in that case the whole node tree below is skipped.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    Modifier.Companion companion = Modifier.Companion;
                    // The outer box's modifier is r2_2.f with 4, followed by fillElement. The same
                    // fillElement is reused for the indicator and both children.
                    Modifier modifierF = androidx.compose.foundation.layout.r2_2.f(companion, 4);
                    androidx.compose.foundation.layout.q0_2 fillElement = SizeKt.b;
                    Modifier modifierThen = modifierF.then(fillElement);
                    androidx.compose.ui.layout.m0_2 outerPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.Alignment.Companion.getTopStart(),
                            false);
                    // This starts a hand-written node emission: capture the key hash, the locals
                    // and the materialised modifier, then create or reuse a node and write the
                    // measure policy, locals, key hash and modifier into it. This node stays open
                    // until the last of the three endNode calls at the end of this branch.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierThen);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                    // Emitting a node requires an applier. Without one, this path ends in an
                    // exception instead of building a partial tree.
                    if (composer.getApplier() == null) {
                        ApplierChecks.reportMissingApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // getInserting is true when this group is composed for the first time, so a
                    // fresh node is created. On later passes the existing node is reused and only
                    // updated.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, kotlin.Unit> setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    androidx.compose.runtime.w3_2.d(composer, setPolicy, outerPolicy);
                    kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, kotlin.Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    androidx.compose.runtime.w3_2.d(composer, setLocals, localMap);
                    Integer keyHash = hashCode;
                    kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash);
                    kotlin.jvm.functions.Function1<ComposeUiNode, kotlin.Unit> reuseUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    androidx.compose.runtime.w3_2.c(composer, reuseUpdate);
                    kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                    androidx.compose.runtime.w3_2.d(composer, setModifier, modifierC);
                    // Density is passed, together with sizeState, into the callback attached to
                    // the second child's modifier. A change in density also rebuilds that
                    // callback.
                    Density density = (Density) composer.consume(CompositionLocalsKt.h);
                    Object objB = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // The BubbleShape(0) state is created only on the first pass and stored in the
                    // slot table, and later passes get the same object back. Keeping the same
                    // object is what lets the callback and the indicator share one size value.
                    if (objB == empty) {
                        objB = androidx.compose.runtime.o_2.k(new BubbleShape(0));
                        composer.updateRememberedValue(objB);
                    }
                    // sizeState's value sets the indicator's size and the first child's size. When
                    // selected, it is also the indicator's target offset.
                    androidx.compose.runtime.State sizeState = (androidx.compose.runtime.MutableState) objB;
                    // Animates towards the stored value when selected and towards 0 otherwise,
                    // using the i_2.d(300, ...) spec under the label indicatorOffset. For example,
                    // a stored value of 120 with selected turning true moves the offset from 0 to
                    // 120; turning it false moves it back to 0.
                    androidx.compose.runtime.State offsetState = androidx.compose.animation.core.d_2.a(this.selected
                            ? ((BubbleShape) sizeState.getValue()).value : 0,
                            androidx.compose.animation.core.i_2.d(300, 0, null, 6), "indicatorOffset", null, composer,
                            432, 8);
                    // The offset lambda is rebuilt only when a different State object arrives or
                    // on the first pass. A new animated value alone does not rebuild it.
                    boolean zO = composer.changed(offsetState);
                    Object objB2 = composer.rememberedValue();
                    if (zO || objB2 == empty) {
                        objB2 = new androidx.compose.material3.internal.c2_2(offsetState, 1);
                        composer.updateRememberedValue(objB2);
                    }
                    // The indicator is h2_2.b with the offset lambda, sized by sizeState's value
                    // and filled with fillElement.
                    Modifier indicatorModifier = SizeKt.s(androidx.compose.foundation.layout.h2_2.b(companion, (kotlin.jvm.functions.Function1) objB2),
                            ((BubbleShape) sizeState.getValue()).value).then(fillElement);
                    // The field holds a State of a colour, and .a takes the packed long colour out
                    // of it.
                    long background = ((androidx.compose.ui.graphics.e0_2) backgroundState.getValue()).a;
                    CornerShape indicatorShape = CornerSizes.Default;
                    // The indicator is emitted as the outer box's first child, so the row emitted
                    // next is drawn over it.
                    androidx.compose.foundation.layout.s.a(BackgroundKt.b(background, indicatorModifier, indicatorShape), composer, 0);
                    // The row takes k_2.a as its arrangement and top alignment, and holds the two
                    // clickable children.
                    androidx.compose.foundation.layout.c3_2 rowPolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a,
                            androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                    Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer, companion);
                    if (composer.getApplier() == null) {
                        ApplierChecks.reportMissingApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    androidx.compose.runtime.w3_2.d(composer, setPolicy, rowPolicy);
                    androidx.compose.runtime.w3_2.d(composer, setLocals, localMap1);
                    // h3_2.l receives the key hash with setKeyHash and reuseUpdate, which are the
                    // same two setters the outer box applies as separate calls.
                    androidx.camera.camera2.internal.h3_2.l(hashCode1, composer, setKeyHash, composer, reuseUpdate);
                    androidx.compose.runtime.w3_2.d(composer, setModifier, modifierC2);
                    // The first child gets a fixed size from sizeState's value, matching the
                    // indicator, and is clipped to the same CornerSizes.Default shape.
                    Modifier firstClipped = ShapeClip.clip(SizeKt.s(companion, ((BubbleShape) sizeState.getValue()).value).then(fillElement), indicatorShape);
                    // The ActionWrapper around clickAction is remembered, and it is rebuilt only
                    // when a different clickAction is passed.
                    boolean zO2 = composer.changed(clickAction);
                    Object objB3 = composer.rememberedValue();
                    if (zO2 || objB3 == empty) {
                        objB3 = new ActionWrapper(clickAction, 0);
                        composer.updateRememberedValue(objB3);
                    }
                    Modifier firstModifier = BeeperUtils.clickableWithDefaults(firstClipped, false, null, null, (kotlin.jvm.functions.Function0) objB3, 15);
                    androidx.compose.ui.f_2 center = androidx.compose.ui.Alignment.Companion.getCenter();
                    androidx.compose.ui.layout.m0_2 firstPolicy = androidx.compose.foundation.layout.s.d(center, false);
                    int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier modifierC3 = ComposedModifierKt.materializeModifier(composer, firstModifier);
                    if (composer.getApplier() == null) {
                        ApplierChecks.reportMissingApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    androidx.compose.runtime.w3_2.d(composer, setPolicy, firstPolicy);
                    androidx.compose.runtime.w3_2.d(composer, setLocals, localMap2);
                    androidx.camera.camera2.internal.h3_2.l(hashCode2, composer, setKeyHash, composer, reuseUpdate);
                    androidx.compose.runtime.w3_2.d(composer, setModifier, modifierC3);
                    long contentValue = ((androidx.compose.ui.graphics.e0_2) contentState.getValue()).a;
                    androidx.compose.runtime.t3_2 localTheme = rk_2.a;
                    // The first child's content is PlusButtonContent, drawn with the content
                    // colour and with the style baseTypography builds from getM of the theme
                    // typography read through rk_2.a.
                    PlusButtons.PlusButtonContent(null, Typography.baseTypography(androidx.compose.material3.lowered.ThemeFieldsKt.getM((androidx.compose.material3.Typography) composer.consume(localTheme))), contentValue, composer, 0, 1);
                    // This closes the first child. The row and the outer box are still open.
                    composer.endNode();
                    boolean zO3 = composer.changed(density);
                    Object objB4 = composer.rememberedValue();
                    if (zO3 || objB4 == empty) {
                        objB4 = new MultiLambda(density, 1, sizeState);
                        composer.updateRememberedValue(objB4);
                    }
                    // The second child takes no fixed size from sizeState. It uses fillElement and
                    // the z0_2.a callback built from density and sizeState, and is clipped to the
                    // same shape as the first child.
                    Modifier secondClipped = ShapeClip.clip(androidx.compose.ui.layout.z0_2.a(fillElement, (kotlin.jvm.functions.Function1) objB4), indicatorShape);
                    boolean zO4 = composer.changed(clickAction);
                    Object objB5 = composer.rememberedValue();
                    if (zO4 || objB5 == empty) {
                        // Both children run the same clickAction, each through its own wrapper,
                        // and the two wrappers are remembered separately. Each is keyed on
                        // clickAction.
                        objB5 = new coil3.network.okhttp.b_2(2, clickAction);
                        composer.updateRememberedValue(objB5);
                    }
                    // r2_2.h with 12 is applied outside the clickable modifier of the second
                    // child.
                    Modifier secondModifier = androidx.compose.foundation.layout.r2_2.h(BeeperUtils.clickableWithDefaults(secondClipped, false, null,
                            null, (kotlin.jvm.functions.Function0) objB5, 15), 12, 0.0F, 2);
                    androidx.compose.ui.layout.m0_2 secondPolicy = androidx.compose.foundation.layout.s.d(center, false);
                    int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                    Modifier modifierC4 = ComposedModifierKt.materializeModifier(composer, secondModifier);
                    if (composer.getApplier() == null) {
                        ApplierChecks.reportMissingApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    androidx.compose.runtime.w3_2.d(composer, setPolicy, secondPolicy);
                    androidx.compose.runtime.w3_2.d(composer, setLocals, localMap3);
                    androidx.camera.camera2.internal.h3_2.l(hashCode3, composer, setKeyHash, composer, reuseUpdate);
                    androidx.compose.runtime.w3_2.d(composer, setModifier, modifierC4);
                    long labelValue = ((androidx.compose.ui.graphics.e0_2) labelState.getValue()).a;
                    // The second child draws PlusPlusButtonContent in the label colour, with the
                    // same theme style as the first.
                    PlusButtons.PlusPlusButtonContent(null, Typography.baseTypography(androidx.compose.material3.lowered.ThemeFieldsKt.getM((androidx.compose.material3.Typography) composer.consume(localTheme))), labelValue, composer, 0, 1);
                    // These three calls close the second child, then the row, then the outer box,
                    // in the reverse order of opening. Their count must stay equal to the
                    // startReusableNode calls in this branch.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                } else {
                    // When skipped, no nodes are opened, so none are closed.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.backgroundColor;
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.onClick;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.contentColor;
                Function3 function32 = (Function3) this.labelColor;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The caller's flag Integer is only null-checked by getClass. SelectableBox always
                // receives updateChangedFlags(27649) instead.
                int iUpdateChangedFlags = StringResources.updateChangedFlags(27649);
                PinnedItemsKt.SelectableBox(modifier, this.selected, firstAction, secondAction, function32, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // In this mode backgroundColor holds the pack state, and onClick holds a String.
                PackEditorState.Ready ready = (PackEditorState.Ready) this.backgroundColor;
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.contentColor;
                kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) this.labelColor;
                String str = (String) this.onClick;
                Composer composer2 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // The same skip rule applies as in mode 0, and it covers both text fields
                // together.
                if (composer2.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // A column with k_2.c as its arrangement and start alignment holds both text
                    // fields. The single endNode after them closes it.
                    androidx.compose.foundation.layout.g0_2 columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.Alignment.Companion.getStart(), composer2, 0);
                    int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifierC5 = ComposedModifierKt.materializeModifier(composer2, companion);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                    if (composer2.getApplier() == null) {
                        ApplierChecks.reportMissingApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    androidx.compose.runtime.w3_2.d(composer2, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                    androidx.compose.runtime.w3_2.d(composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    androidx.compose.runtime.w3_2.b(composer2, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    androidx.compose.runtime.w3_2.c(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    androidx.compose.runtime.w3_2.d(composer2, ComposeUiNode.Companion.getSetModifier(), modifierC5);
                    // shortcode feeds the first field and description feeds the second. Both
                    // fields get !isSaving in their fourth position, so one flag controls both
                    // while saving.
                    String str2 = ready.shortcode;
                    boolean isSaving = ready.isSaving;
                    Modifier modifierE = SizeKt.e(companion, 1.0F);
                    // This v1_2(2, 0, 123) option object goes only to the first field.
                    androidx.compose.foundation.text.v1_2 keyboardOptions = new androidx.compose.foundation.text.v1_2(2, 0, 123);
                    // str is wrapped in a composable lambda under a fixed key and placed in the
                    // first field's slot. The second field gets null in that position.
                    ComposableLambdaImpl composableLambdaImplC2 = androidx.compose.runtime.internal.k_2.c(-1324726291,
                            new VerificationTextContent(str, 2, (byte) 0), composer2);
                    boolean editable = !isSaving;
                    // Only this field receives selected, the keyboard options, and true in the
                    // later boolean position. The second field gets false, null and false in those
                    // places.
                    td_2.b(str2, function13, modifierE, editable, false, null, StickerComposableSingletons2.packPollLambda, null, composableLambdaImplC2, this.selected, null,
                            keyboardOptions, null, true, 0, 0, null, null, composer2, 1573248, 12779904, 8212400);
                    // The second field fills the width and adds r2_2.j with 12 in its third
                    // argument, on top of the same fill.
                    td_2.b(ready.description, function14,
                            androidx.compose.foundation.layout.r2_2.j(SizeKt.e(companion, 1.0F), 0.0F, 12, 0.0F, 0.0F, 13),
                            editable, false, null, StickerComposableSingletons2.packSheetLambda, null, null, false, null, null, null, false,
                            0, 0, null, null, composer2, 1573248, 0, 8388528);
                    // This single endNode matches the one startReusableNode of this branch.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * This is the mode 2 constructor. Note that onClick stores the String text, not an action.
     */
    public IndicatorRowContent(PackEditorState.Ready ready, kotlin.jvm.functions.Function1 onShortcodeChange, boolean selected, kotlin.jvm.functions.Function1 onDescriptionChange, String text) {
        this.mode = 2;
        this.backgroundColor = ready;
        this.contentColor = onShortcodeChange;
        this.selected = selected;
        this.labelColor = onDescriptionChange;
        this.onClick = text;
    }

    /**
     * This is the mode 0 constructor. The three State arguments must hold colour values of e0_2,
     * because the body reads .a from each.
     */
    public IndicatorRowContent(boolean selected, androidx.compose.runtime.State backgroundState, kotlin.jvm.functions.Function0 clickAction, androidx.compose.runtime.State contentState,
            androidx.compose.runtime.State labelState) {
        this.mode = 0;
        this.selected = selected;
        this.backgroundColor = backgroundState;
        this.onClick = clickAction;
        this.contentColor = contentState;
        this.labelColor = labelState;
    }
}
