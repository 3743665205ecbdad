/*
 * Composable content that emits one reusable layout node. The node holds an AvatarSample and, only
 * while isExpanded is true, an r9_2.b call that receives a remembered CollapseAvatarShapeAction.
 * The node's measure policy comes from a3_2.a with fixed inputs and is applied to the node along
 * with the composition locals, key hash and modifier before any child is emitted. The action is
 * kept in the composer's remembered slot and rebuilt only when the scope, data store, preference
 * or store instance changes, so recompositions reuse one callback. The expanded MutableState is
 * handed to that action, which is how the row gets collapsed.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.datastore.BeeperStringPref;
import com.fenlavel.datastore.BooperDataStore;
import com.fenlavel.datastore.PreferenceScope;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CollapsibleAvatarShapeRow implements kotlin.jvm.functions.Function2 {
    public final AvatarType.GeneratedAvatar avatarType;
    public final AvatarShape avatarShape;
    public final boolean isCollapsed;
    public final boolean isExpanded;
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final PreferenceScope settingsStore;
    public final MutableState expanded;

    public CollapsibleAvatarShapeRow(final AvatarType.GeneratedAvatar avatarType, final AvatarShape avatarShape, final boolean isCollapsed, final boolean isExpanded, final CoroutineScope scope, final BooperDataStore dataStore, final BeeperStringPref pref, final PreferenceScope settingsStore, final MutableState expanded) {
        this.avatarType = avatarType;
        this.avatarShape = avatarShape;
        this.isCollapsed = isCollapsed;
        this.isExpanded = isExpanded;
        this.scope = scope;
        this.dataStore = dataStore;
        this.pref = pref;
        this.settingsStore = settingsStore;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        if (composer.shouldExecute((intValue & 0x3) != 2, intValue & 0x1)) {
            // Both inputs to a3_2.a are constants, so the measure policy does not depend on any
            // field of this object.
            final c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
            final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            final Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            final kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // A missing applier ends composition here: f2.c_2.F() is called and null is thrown, so
            // no node is started without an applier.
            if (composer.getApplier() == null) {
                f2.c_2.F();
                throw null;
            }
            // startReusableNode must be matched by the endNode call at the end of this path, and
            // any early exit between them would leave the node open.
            composer.startReusableNode();
            // On first insertion a node is made from the ComposeUiNode constructor. On later
            // passes the existing node is reused with useNode.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            // The measure policy, composition locals, composite key hash, deactivation assertion
            // and modifier are all set on the node before the children below are emitted.
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocals);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            // The sample is drawn whether or not the row is expanded, with isCollapsed passed
            // through.
            NewAppearanceSettingsScreenKt.AvatarSample(this.avatarType, this.avatarShape, this.isCollapsed, composer, 6);
            if (this.isExpanded) {
                composer.startReplaceGroup(-941963250);
                final boolean isCollapsed = this.isCollapsed;
                // The non-short-circuit | makes all four changedInstance checks run on every pass,
                // so none of the four is left unchecked.
                final boolean changed = composer.changedInstance(this.scope) | composer.changedInstance(this.dataStore) | composer.changedInstance(this.pref) | composer.changedInstance(this.settingsStore);
                Object t = composer.rememberedValue();
                // The action is rebuilt when any of the four instances differs from the last pass,
                // or on first composition when the slot holds the Empty marker. The expanded state
                // itself is not part of this check.
                if (changed || t == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    t = new CollapseAvatarShapeAction(this.scope, this.dataStore, this.pref, this.settingsStore, this.expanded);
                    composer.updateRememberedValue(t);
                }
                // isCollapsed is passed again as the third argument, so the same flag feeds both
                // the sample and this call.
                r9_2.b((kotlin.jvm.functions.Function0)t, null, isCollapsed, null, null, AppearancePreviewComposables.lambdaSix, composer, 0x180000, 58);
                composer.endReplaceGroup();
            }
            else {
                // An empty replace group with its own key keeps the slot layout consistent when
                // isExpanded flips between passes.
                composer.startReplaceGroup(-941182918);
                composer.endReplaceGroup();
            }
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
