/*
 * Composable body for a settings section: when composer.s accepts the flags, it emits one layout
 * node whose modifier is built from ButtonDefaults.minHeight and ButtonDefaults.ButtonPadding,
 * then emits content and an animated-visibility block for header inside it. Otherwise it calls H
 * and emits nothing. The header is wrapped in SettingsLambdas2 before being handed to the
 * animation, which shows or hides it as visible changes.
 */
package app.ui;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.t_2;
import androidx.compose.animation.v_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.e3_2;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.compose.ComposeErrors;

import com.fenlavel.chat.booper.settings.SettingsLambdas2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent implements Function2 {
    public final ComposableLambdaImpl content;
    public final boolean visible;
    public final ComposableLambdaImpl header;

    public SettingsSectionContent(ComposableLambdaImpl content, boolean visible, ComposableLambdaImpl header) {
        this.content = content;
        this.visible = visible;
        this.header = header;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int changedFlags = (Integer) flags;
        // s gets the low flag bit plus whether the low two bits differ from 2: flags 2 pass false,
        // while 0, 1 and 3 pass true.
        if (composer2.s(changedFlags & 1, (changedFlags & 3) != 2)) {
            Modifier modifier = r2_2.h(SizeKt.r(Modifier.a_2.c, ButtonDefaults.minHeight, 0.0f, 0.0f, 0.0f, 14), ButtonDefaults.ButtonPadding, 0.0f, 2);
            androidx.compose.ui.f_2.b_2 alignment = androidx.compose.ui.d_2.a_2.k;
            c3_2 measurePolicy = a3_2.a(k_2.e, alignment, composer2, 54);
            // The composer's n() value, hashed to an int, is written to the node later via w3_2.b.
            int hashCode = Long.hashCode(composer2.n());
            c2_2 compositionLocals = composer2.q();
            Modifier composedModifier = ComposedModifierKt.c(composer2, modifier);
            ComposeUiNode.b.getClass();
            Function0<ComposeUiNode> actionCallback = ComposeUiNode.Companion.b;
            // ComposeErrors.F handles the null case, and throw null ensures nothing past this
            // point runs then.
            if (composer2.l() == null) {
                ComposeErrors.F();
                throw null;
            }
            composer2.G();
            if (composer2.g()) {
                composer2.u(actionCallback);
            } else {
                composer2.r();
            }
            // These writes run before content is invoked, so the measure policy, locals and
            // modifier are already on the node when its children are emitted.
            w3_2.d(composer2, ComposeUiNode.Companion.g, measurePolicy);
            w3_2.d(composer2, ComposeUiNode.Companion.f, compositionLocals);
            w3_2.b(composer2, hashCode, ComposeUiNode.Companion.i);
            w3_2.c(composer2, ComposeUiNode.Companion.j);
            w3_2.d(composer2, ComposeUiNode.Companion.d, composedModifier);
            // content receives 0 as its change flags.
            this.content.invoke(composer2, 0);
            t_2 exitTransition = ButtonDefaults.exitTransition;
            v_2 enterTransition = ButtonDefaults.enterTransition;
            // header is wrapped in SettingsLambdas2 with argument 2 and turned into a composable
            // lambda under a fixed key.
            ComposableLambdaImpl lambda = androidx.compose.runtime.internal.k_2.c(-1321719188, new SettingsLambdas2(this.header, 2), composer2);
            AnimatedVisibilityKt.d(e3_2.a, this.visible, null, exitTransition, enterTransition, null, lambda, composer2, 1600518, 18);
            composer2.v();
        } else {
            // Taken when s rejects the flags, e.g. flags 2; nothing is emitted.
            composer2.H();
        }
        return kotlin.Unit.a;
    }
}
