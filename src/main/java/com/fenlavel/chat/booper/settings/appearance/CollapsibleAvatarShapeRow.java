package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.l1_2;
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

/**
 * Lays out an avatar sample and, when isExpanded, a control whose action writes the shape pref and
 * sets expanded to false.
 */
public final class CollapsibleAvatarShapeRow implements kotlin.jvm.functions.Function2 {
    public final AvatarType.GeneratedAvatar avatarType;
    public final AvatarShape avatarShape;
    public final boolean isCollapsed;
    public final boolean isExpanded;
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final PreferenceScope settingsStore;
    public final l1_2 expanded;

    public CollapsibleAvatarShapeRow(final AvatarType.GeneratedAvatar avatarType, final AvatarShape avatarShape, final boolean isCollapsed, final boolean isExpanded, final CoroutineScope scope, final BooperDataStore dataStore, final BeeperStringPref pref, final PreferenceScope settingsStore, final l1_2 expanded) {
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
        if (composer.s(intValue & 0x1, (intValue & 0x3) != 2)) {
            final c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.d_2.a_2.k, composer, 54);
            // Long.hashCode folds the 64-bit value into an int as high word XOR low word, e.g.
            // 0x1_0000_0002 gives 1 ^ 2 = 3.
            final int hashCode = Long.hashCode(composer.n());
            final c2_2 compositionLocals = composer.q();
            final Modifier modifier = ComposedModifierKt.c(composer, Modifier.a_2.c);
            ComposeUiNode.b.getClass();
            final kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // If composer.l() is null, f2.c_2.F() is called and, should it return, throw null
            // raises a NullPointerException, so nothing below runs.
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            // composer.G() here and composer.v() at the end bracket this row; the setters,
            // AvatarSample and the control must stay between them.
            composer.G();
            // The constructor is passed only when g() is true; otherwise r() is called.
            if (composer.g()) {
                composer.u(constructor);
            }
            else {
                composer.r();
            }
            // The measure policy, composition locals, hash and modifier are handed over in this
            // order before any child is added.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocals);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
            NewAppearanceSettingsScreenKt.AvatarSample(this.avatarType, this.avatarShape, this.isCollapsed, composer, 6);
            // Both branches keep a P/J pair with distinct constants, even though the collapsed
            // branch adds nothing.
            if (this.isExpanded) {
                composer.P(-941963250);
                final boolean isCollapsed = this.isCollapsed;
                // The action is rebuilt when any of scope, dataStore, pref or settingsStore fails
                // this check or nothing is stored yet; expanded is not compared.
                final boolean changed = composer.D(this.scope) | composer.D(this.dataStore) | composer.D(this.pref) | composer.D(this.settingsStore);
                Object t = composer.B();
                if (changed || t == Composer.a_2.a) {
                    t = new CollapseAvatarShapeAction(this.scope, this.dataStore, this.pref, this.settingsStore, this.expanded);
                    composer.t(t);
                }
                // isCollapsed goes in third, the same flag already handed to AvatarSample.
                r9_2.b((kotlin.jvm.functions.Function0)t, null, isCollapsed, null, null, AppearancePreviewComposables.lambdaSix, composer, 0x180000, 58);
                composer.J();
            }
            else {
                composer.P(-941182918);
                composer.J();
            }
            composer.v();
        }
        else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
