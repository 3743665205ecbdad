package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * The outer node takes columnMeasurePolicy and holds the title, a spacer of 4 and the subtitle. A
 * nested node with rowMeasurePolicy holds a weighted spacer and up to two buttons.
 */
public final /* synthetic */ class MessageRequestBannerContent implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ String inviterName;
    public final /* synthetic */ boolean showPrimaryAction;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onPrimaryAction;
    public final /* synthetic */ boolean showSecondaryAction;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onSecondaryAction;

    public /* synthetic */ MessageRequestBannerContent(String inviterName, boolean showPrimaryAction, kotlin.jvm.functions.Function0 onPrimaryAction, boolean showSecondaryAction, kotlin.jvm.functions.Function0 onSecondaryAction) {
        this.inviterName = inviterName;
        this.showPrimaryAction = showPrimaryAction;
        this.onPrimaryAction = onPrimaryAction;
        this.showSecondaryAction = showSecondaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public final Object invoke(Object composerParam, Object bitsParam) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j)composerParam;
        int bits = (Integer)bitsParam;

        int group = bits & 1;
        // ready is false only when the two low bits of bits are exactly 2, as with bits 2 or 6.
        // Bits 0, 1 or 3 give true. group is the lowest bit alone.
        boolean ready = (bits & 3) != 2;
        if(composer.s(group, ready)) {
            Modifier.a_2 companion = Modifier.a_2.c;
            Modifier widthFill = SizeKt.e(companion, 1.0F);
            int space = 16;
            Modifier paddedModifier = androidx.compose.foundation.layout.r2_2.f(widthFill, space);
            androidx.compose.foundation.layout.g0_2 columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0);
            // The key hash and compositionContext are read before composer.G(). They are written
            // into the node afterwards through setKeyHash and setCompositionContext.
            int currentCompositeKeyHash = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 compositionContext = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, paddedModifier);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;

            // composer.l() must be non-null. If ComposeErrors.fail() ever returns, throw null
            // raises NullPointerException, so execution never continues past here.
            if(composer.l() == null) {
                fenralia.ComposeErrors.fail();
                throw null;
            }

            composer.G();
            // composer.g() chooses between composer.u(factory) and composer.r(). The setters below
            // run on both paths.
            if(composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }

            // These setter references are kept in locals and reused for the row node below, in the
            // same order: measure policy, context, key hash, initializer, modifier.
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, kotlin.Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnMeasurePolicy);

            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, kotlin.Unit> setCompositionContext = ComposeUiNode.Companion.f;
            androidx.compose.runtime.w3_2.d(composer, setCompositionContext, compositionContext);

            Integer keyHash = currentCompositeKeyHash;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.i;
            androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash);

            kotlin.jvm.functions.Function1<ComposeUiNode, kotlin.Unit> initializer = ComposeUiNode.Companion.j;
            androidx.compose.runtime.w3_2.c(composer, initializer);

            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.d;
            androidx.compose.runtime.w3_2.d(composer, setModifier, modifier);

            // inviterName is the only format argument of message_request_title.
            String title = app.media.util.StringResources.stringResourceWithArgs(com.fenlavel.android.R.string.message_request_title,
                    new Object[]{this.inviterName}, composer);

            androidx.compose.runtime.t3_2 typographyLocal = rk_2.a;
            androidx.compose.ui.text.q0_2 titleStyle = ((qk_2)composer.Q(typographyLocal)).i;
            androidx.compose.runtime.t3_2 colorSchemeLocal = androidx.compose.material3.p2_2.a;
            // Title and subtitle share one argument layout. Only text, color, style and composer
            // differ: color q with style i here, color s with style l for the subtitle.
            li.b(
                    title,
                    null,
                    ((androidx.compose.material3.o2_2)composer.Q(colorSchemeLocal)).q,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleStyle,
                    composer,
                    0,
                    0,
                    131066);

            int spacerHeight = 4;
            app.media.util.StringResources.spacer(composer, SizeKt.g(companion, spacerHeight));

            String subtitle = app.media.util.StringResources.stringResource(composer, com.fenlavel.android.R.string.message_request_subtitle);
            androidx.compose.ui.text.q0_2 bodyStyle = ((qk_2)composer.Q(typographyLocal)).l;
            li.b(
                    subtitle,
                    null,
                    ((androidx.compose.material3.o2_2)composer.Q(colorSchemeLocal)).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodyStyle,
                    composer,
                    0,
                    0,
                    131066);

            int padding = 12;
            Modifier rowModifier = androidx.compose.foundation.layout.r2_2.f(SizeKt.e(companion, 1.0F), padding);

            androidx.compose.foundation.layout.c3_2 rowMeasurePolicy = androidx.compose.foundation.layout.a3_2.a(
                    androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48);

            int rowKeyHash = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 rowContext = composer.q();
            Modifier rowComposedModifier = ComposedModifierKt.c(composer, rowModifier);

            if(composer.l() == null) {
                fenralia.ComposeErrors.fail();
                throw null;
            }

            composer.G();
            if(composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }

            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowMeasurePolicy);
            androidx.compose.runtime.w3_2.d(composer, setCompositionContext, rowContext);
            // For the row, key hash and initializer go through h3_2.l with rowKeyHash, setKeyHash
            // and initializer. The column used separate w3_2.b and w3_2.c calls for the same two
            // setters.
            androidx.camera.camera2.internal.h3_2.l(rowKeyHash, composer, setKeyHash, composer, initializer);
            androidx.compose.runtime.w3_2.d(composer, setModifier, rowComposedModifier);

            float weight = 1.0F;
            if(!(weight > 0.0)) {
                checks.Preconditions.require("invalid weight; must be greater than zero");
            }
            // The weighted spacer is emitted before both buttons inside the row.
            androidx.compose.foundation.layout.a2_2 layoutWeight = new androidx.compose.foundation.layout.a2_2(weight, true);
            app.media.util.StringResources.spacer(composer, layoutWeight);

            // Each branch, including the empty else, sits between composer.P with its own constant
            // and a matching composer.J. Keep the constants distinct and the calls paired.
            if(this.showPrimaryAction) {
                composer.P(618772904);
                androidx.compose.material3.d1_2.c(this.onPrimaryAction, null, false, null, null, null, null,
                        ConversationSingletons.primaryButtonContent, composer, 805306368, 510);
                composer.J();
            } else {
                composer.P(618949728);
                composer.J();
            }

            if(this.showSecondaryAction) {
                composer.P(618988416);
                // The 8 spacer comes only with the secondary button, so a lone primary button gets
                // no gap from it.
                int secondarySpacerSize = 8;
                app.media.util.StringResources.spacer(composer, SizeKt.s(companion, secondarySpacerSize));
                androidx.compose.material3.d1_2.a(this.onSecondaryAction, null, false, null, null, null, null, null,
                        ConversationSingletons.secondaryButtonContent, composer, 805306368, 510);
                composer.J();
            } else {
                composer.P(619203680);
                composer.J();
            }

            // One composer.v() for each composer.G() above: the row first, then the column.
            composer.v();
            composer.v();
        } else {
            composer.H();
        }

        return kotlin.Unit.INSTANCE;
    }
}
