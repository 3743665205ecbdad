package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.settings.components.FeatureVote;
import com.fenlavel.datastore.BeeperBoolPref;

/**
 * Draws a feature's title and, when allowed, vote buttons inside a layout node emitted directly
 * into the composer.
 */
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
        if (!composer.s(intValue & 1, (intValue & 3) != 2)) {
            composer.H();
        } else {
            // enabledState is read here for the key passed to composer.F, and read again below for
            // the vote condition.
            boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
            composer.F(855648638, Boolean.valueOf(booleanValue));
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0);
            int hashCode = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 localMap = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, Modifier.a_2.c);
            kotlin.jvm.functions.Function0<ComposeUiNode> actionCallback = ComposeUiNode.Companion.b;
            // Node setup requires composer.l() to be non-null; otherwise invalidApplier runs. The
            // v and M calls at the end must follow every branch of the body.
            if (composer.l() != null) {
                composer.G();
                if (composer.g()) {
                    composer.u(actionCallback);
                } else {
                    composer.r();
                }
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j);
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
                String title = this.pref.M(composer);
                // A null title draws nothing but still calls P and J with its own key, keeping
                // both branches balanced.
                if (title == null) {
                    composer.P(299075443);
                    composer.J();
                } else {
                    composer.P(299075444);
                    li.b(title, null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.J();
                }
                // Vote buttons appear only when pref.y is false, enabledState is true and
                // isEnabled is true.
                if (!this.pref.y && ((Boolean) this.enabledState.getValue()).booleanValue() && this.isEnabled) {
                    composer.P(299161500);
                    // The non-short-circuit | makes all three D calls run on every pass. The
                    // handler is rebuilt when any of them returns true or the cached slot holds
                    // Composer.a_2.a, and is reused otherwise.
                    boolean changed = composer.D(this.viewModel) | composer.D(this.pref) | composer.D(this.context);
                    Object cached = composer.B();
                    if (changed || cached == Composer.a_2.a) {
                        cached = new FeatureVoteHandler(this.viewModel, this.pref, this.context);
                        composer.t(cached);
                    }
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) cached;
                    com.fenlavel.chat.booper.settings.components.VoteButtonsKt.VoteButtons(null, this.featureVote, function1, composer, 0);
                    composer.J();
                } else {
                    composer.P(299415204);
                    composer.J();
                }
                composer.v();
                composer.M();
            } else {
                errors.ComposeErrors.invalidApplier();
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
