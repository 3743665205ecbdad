/*
 * Lays out one boolean preference as a column. The column holds the preference's title when it has
 * one, followed by vote buttons for a feature when three conditions hold. The column sits inside a
 * movable group keyed by the current enabled value. The vote callback is a FeatureVoteHandler that
 * is remembered across recompositions and rebuilt only when the view model, preference or context
 * instance changes.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.settings.components.FeatureVote;
import com.fenlavel.datastore.BeeperBoolPref;

public final class FeatureVoteContentLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.MutableState enabledState;
    public final BeeperBoolPref pref;
    public final boolean isEnabled;
    public final FeatureVote featureVote;
    public final SettingsViewModel viewModel;
    public final Context context;

    public FeatureVoteContentLambda(androidx.compose.runtime.MutableState mutableState, BeeperBoolPref beeperBoolPref, boolean z, FeatureVote featureVote, SettingsViewModel viewModel, Context context) {
        this.enabledState = mutableState;
        this.pref = beeperBoolPref;
        this.isEnabled = z;
        this.featureVote = featureVote;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When shouldExecute returns false, nothing inside is emitted and the composer jumps to
        // the end of this group.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
            // Keying the group on the enabled value gives the column a separate identity for true
            // and false. Toggling it therefore does not carry remembered values from one state
            // into the other.
            composer.startMovableGroup(855648638, Boolean.valueOf(booleanValue));
            // Measure policy for a column with start horizontal alignment; it is applied to the
            // node below.
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            kotlin.jvm.functions.Function0<ComposeUiNode> actionCallback = ComposeUiNode.Companion.getConstructor();
            // A node can be emitted only when an applier is present. Otherwise
            // ComposeErrors.invalidApplier is called, and the throw after it ends the call if it
            // returns.
            if (composer.getApplier() != null) {
                composer.startReusableNode();
                // On first composition a new layout node is created from the ComposeUiNode
                // constructor; on recomposition the existing node is reused.
                if (composer.getInserting()) {
                    composer.createNode(actionCallback);
                } else {
                    composer.useNode();
                }
                // Measure policy, resolved locals, composite key hash, deactivation check and
                // modifier are set on the node in this order, before any child is emitted.
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
                String title = this.pref.M(composer);
                // A null title still opens and closes a replace group, with a key distinct from
                // the title branch. This keeps the slot structure consistent whether or not a
                // title appears.
                if (title == null) {
                    composer.startReplaceGroup(299075443);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(299075444);
                    li.b(title, null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.endReplaceGroup();
                }
                // Buttons appear only when pref.y is false, the enabled state currently reads true
                // and isEnabled is true. If any check fails, an empty group with another key is
                // emitted instead.
                if (!this.pref.y && ((Boolean) this.enabledState.getValue()).booleanValue() && this.isEnabled) {
                    composer.startReplaceGroup(299161500);
                    // The non-short-circuit | makes all three changedInstance calls run, so the
                    // composer records every instance on each pass.
                    boolean changed = composer.changedInstance(this.viewModel) | composer.changedInstance(this.pref) | composer.changedInstance(this.context);
                    Object cached = composer.rememberedValue();
                    // The handler is rebuilt when any instance changed or nothing was remembered
                    // yet. The new one is stored so that later passes reuse it.
                    if (changed || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        cached = new FeatureVoteHandler(this.viewModel, this.pref, this.context);
                        composer.updateRememberedValue(cached);
                    }
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) cached;
                    // The remembered handler is cast to a one-argument function and given to
                    // VoteButtons together with the feature.
                    com.fenlavel.chat.booper.settings.components.VoteButtonsKt.VoteButtons(null, this.featureVote, function1, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(299415204);
                    composer.endReplaceGroup();
                }
                // The node was opened inside the movable group, so it has to be closed before that
                // group is.
                composer.endNode();
                composer.endMovableGroup();
            } else {
                errors.ComposeErrors.invalidApplier();
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
