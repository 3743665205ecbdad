/*
 * Gathers five content lambdas behind one Function2, chosen by mode, each driven by the summary
 * string. Mode 0 shows the data saving mode summary, and when summary is non-null it also emits an
 * outer node and an inner node straight through the composer. It sets each node's measure policy,
 * composition locals, key hash, init and modifier in a fixed order. Modes 1 and 2 call
 * SettingsTitleText and SettingsSectionHeader with no skip check. Mode 3 and the default mode
 * check shouldExecute first.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DataSavingModeLambda implements Function2 {
    public final int mode;
    /**
     * Serves as the format argument in mode 0, the title or header text in modes 1 and 2, the
     * argument beside the painter in mode 3, and the text in the default mode.
     */
    public final String summary;

    public DataSavingModeLambda(String str, int mode) {
        this.mode = mode;
        this.summary = str;
    }

    public DataSavingModeLambda(String str, int flags, int mode) {
        this.mode = mode;
        this.summary = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String str = this.summary;
                    // A null summary gives only the summary resource string. A non-null one adds
                    // an inner node holding that string formatted with summary.
                    if (str == null) {
                        // The two branches use different replace-group keys, so when summary
                        // switches between null and non-null the composer replaces one group with
                        // the other instead of matching slots across them.
                        composer.startReplaceGroup(633959174);
                        li.b(ag.m_2.U(composer, R.string.pref_data_saving_mode_summary), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(634098147);
                        // The outer node's policy comes from the value 4 passed through k_2.g,
                        // together with start alignment; it is set on that node below.
                        androidx.compose.foundation.layout.g0_2 columnPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // If getApplier returns null, f2.c_2.F() runs and the method throws, so no
                        // node is emitted without an applier.
                        if (composer.getApplier() == null) {
                            f2.c_2.F();
                            throw null;
                        }
                        // Each startReusableNode is followed by exactly one of createNode or
                        // useNode and later closed by endNode. The outer node's endNode is the
                        // second of the two at the end of this branch.
                        composer.startReusableNode();
                        // On first insertion a node is built from nodeFactory. On recomposition
                        // the existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        // The setters run in the order measure policy, composition locals, key
                        // hash, init, modifier, and the inner node follows the same order.
                        androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnPolicy);
                        Function2<ComposeUiNode, androidx.compose.runtime.a0_2, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        androidx.compose.runtime.w3_2.d(composer, setLocalMap, localMap);
                        Function2<ComposeUiNode, Integer, Unit> setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        androidx.compose.runtime.w3_2.b(composer, Integer.valueOf(compoundKeyHash), setCompoundKeyHash);
                        Function1<ComposeUiNode, Unit> initNode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        androidx.compose.runtime.w3_2.c(composer, initNode);
                        Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        androidx.compose.runtime.w3_2.d(composer, setModifier, columnModifier);
                        // First child of the outer node: the same summary resource text as the
                        // null branch.
                        li.b(ag.m_2.U(composer, R.string.pref_data_saving_mode_summary), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        // The inner node's policy comes from the value 2 passed through k_2.g,
                        // together with vertical centering; 54 is the changed value given to
                        // a3_2.a.
                        androidx.compose.foundation.layout.c3_2 rowPolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.g(2), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                        if (composer.getApplier() == null) {
                            f2.c_2.F();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            // The same nodeFactory serves the inner node, so both nodes come from
                            // the ComposeUiNode constructor.
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowPolicy);
                        androidx.compose.runtime.w3_2.d(composer, setLocalMap, rowLocalMap);
                        // The inner node's key hash is passed here together with the same key-hash
                        // setter and init function that the outer node used.
                        androidx.camera.camera2.internal.h3_2.l(rowKeyHash, composer, setCompoundKeyHash, composer, initNode);
                        androidx.compose.runtime.w3_2.d(composer, setModifier, rowModifier);
                        // Gets a Modifier built by SizeKt.o with 14 and comes before the formatted
                        // text inside the inner node.
                        androidx.compose.material3.v9_2.b(i1.z0_2.a(), null, SizeKt.o(Modifier.Companion, 14), 0L, composer, 432, 8);
                        // summary is the only format argument given to the will-be-dismissed-in
                        // resource.
                        li.b(ag.m_2.T(R.string.pref_data_saving_mode_will_be_dismissed_in, new Object[]{str}, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        // The first endNode closes the inner node and the second closes the outer
                        // one, matching the two startReusableNode calls. endReplaceGroup then
                        // closes group 634098147.
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1:
                Composer optionsSection = (Composer) obj;
                ((Number) obj2).intValue();
                // Modes 1 and 2 do not check shouldExecute themselves. The incoming changed value
                // is dropped, and the callee gets updateChangedFlags(1).
                SettingsTitleTextKt.SettingsTitleText(this.summary, optionsSection, ag.m_2.updateChangedFlags(1));
                break;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                TopLevelSettingsScreenKt.SettingsSectionHeader(this.summary, composer2, ag.m_2.updateChangedFlags(1));
                break;
            case 3: {
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    // The painter is built by VectorPainterKt.c from j1.j0_2.a(). The tint comes
                    // from ThemeFieldsKt.getS applied to the ColorScheme that consume reads from
                    // p2_2.a.
                    VectorPainter painter = VectorPainterKt.c(j1.j0_2.a(), composer3);
                    long tint = androidx.compose.material3.lowered.ThemeFieldsKt.getS((androidx.compose.material3.ColorScheme) composer3.consume(androidx.compose.material3.p2_2.a));
                    androidx.compose.material3.v9_2.a(painter, this.summary, null, tint, composer3, 8, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    // Any mode outside 0 to 3 comes here and passes summary straight to li.b.
                    li.b(this.summary, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
