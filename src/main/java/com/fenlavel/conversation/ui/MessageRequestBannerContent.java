/*
 * Draws a message-request banner as a composable lambda: a padded full-width column with a title
 * naming the inviter, a small gap, a subtitle, and a row holding up to two buttons. The column and
 * the row are both emitted by hand through the composer. For each, it reads the key hash and
 * locals, guards the applier, starts a reusable node, creates or reuses it, and applies the same
 * five setters. The two booleans decide which buttons appear, and the two callbacks are handed to
 * them unchanged. When the change bits mark the group as skippable, nothing is emitted.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.li;
import androidx.compose.material3.lowered.ThemeFieldsKt;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.lowered.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.lowered.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

public final /* synthetic */ class MessageRequestBannerContent implements kotlin.jvm.functions.Function2 {
    /**
     * Used only as the format argument of the title string.
     */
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
        Composer composer = (Composer)composerParam;
        int bits = (Integer)bitsParam;

        // Example: bits 2 makes ready false, so shouldExecute receives false with group 0. Bits 0,
        // 1 or 3 make ready true.
        int group = bits & 1;
        boolean ready = (bits & 3) != 2;
        if(composer.shouldExecute(ready, group)) {
            Modifier.Companion companion = Modifier.Companion;
            // The column modifier starts at full width with fraction 1.0 and is then passed to
            // r2_2.f with 16.
            Modifier widthFill = SizeKt.e(companion, 1.0F);
            int space = 16;
            Modifier paddedModifier = androidx.compose.foundation.layout.r2_2.f(widthFill, space);
            // The column's children use start alignment. This policy is written into the node by
            // the first setMeasurePolicy call below.
            MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(
                    androidx.compose.foundation.layout.k_2.c, Alignment.Companion.getStart(), composer, 0);
            // The key hash and compositionContext are read before composer.startReusableNode(). They
            // are written into the node afterwards through setKeyHash and setCompositionContext.
            int currentCompositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.c(composer, paddedModifier);
            // The same factory is reused when the row node is created further down.
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();

            // composer.getApplier() must be non-null. If ComposeErrors.invalidApplier() ever returns,
            // throw null raises NullPointerException, so execution never continues past here.
            if(composer.getApplier() == null) {
                fenralia.ComposeErrors.invalidApplier();
                throw null;
            }

            composer.startReusableNode();
            // composer.getInserting() chooses between composer.createNode(factory) and
            // composer.useNode(). The setters below run on both paths.
            if(composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            // The setter functions fetched here for the column are kept in locals and reused
            // unchanged for the row, so both nodes get the same five updates in the same order.
            kotlin.jvm.functions.Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnMeasurePolicy);

            kotlin.jvm.functions.Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            androidx.compose.runtime.w3_2.d(composer, setCompositionContext, compositionContext);

            Integer keyHash = currentCompositeKeyHash;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash);

            kotlin.jvm.functions.Function1<ComposeUiNode, kotlin.Unit> initializer = ComposeUiNode.Companion.getJ();
            androidx.compose.runtime.w3_2.c(composer, initializer);

            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            androidx.compose.runtime.w3_2.d(composer, setModifier, modifier);

            // The title comes from message_request_title formatted with inviterName, styled with
            // the typography's getI and coloured with the scheme's getQ.
            String title = app.media.util.StringResources.stringResourceWithArgs(com.fenlavel.android.R.string.message_request_title,
                    new Object[]{this.inviterName}, composer);

            // Both composition locals are kept in variables so the subtitle below can consume the
            // same typography and color scheme.
            ProvidableCompositionLocal typographyLocal = rk_2.a;
            TextStyle titleStyle = ThemeFieldsKt.getI((Typography)composer.consume(typographyLocal));
            ProvidableCompositionLocal colorSchemeLocal = androidx.compose.material3.p2_2.a;
            li.b(
                    title,
                    null,
                    ThemeFieldsKt.getQ((ColorScheme)composer.consume(colorSchemeLocal)),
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

            // A spacer 4 units high separates the title from the subtitle.
            int spacerHeight = 4;
            app.media.util.StringResources.spacer(composer, SizeKt.g(companion, spacerHeight));

            // The subtitle takes no format arguments and uses getL with getS in place of the
            // title's style and colour.
            String subtitle = app.media.util.StringResources.stringResource(composer, com.fenlavel.android.R.string.message_request_subtitle);
            TextStyle bodyStyle = ThemeFieldsKt.getL((Typography)composer.consume(typographyLocal));
            li.b(
                    subtitle,
                    null,
                    ThemeFieldsKt.getS((ColorScheme)composer.consume(colorSchemeLocal)),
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
            // The row gets its own full-width modifier padded with 12 rather than reusing the
            // column's 16.
            Modifier rowModifier = androidx.compose.foundation.layout.r2_2.f(SizeKt.e(companion, 1.0F), padding);

            // Row children are centred vertically; 48 is passed along with the composer as given.
            MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.a3_2.a(
                    androidx.compose.foundation.layout.k_2.a, Alignment.Companion.getCenterVertically(), composer, 48);

            // As with the column, the row's key hash, locals and composed modifier are captured
            // before its startReusableNode.
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowContext = composer.getCurrentCompositionLocalMap();
            Modifier rowComposedModifier = ComposedModifierKt.c(composer, rowModifier);

            if(composer.getApplier() == null) {
                fenralia.ComposeErrors.invalidApplier();
                throw null;
            }

            // This node opens while the column node is still open, which is why the row is closed
            // first at the end.
            composer.startReusableNode();
            if(composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            // These are the same five updates as the column's, in the same order, using the row's
            // own policy, locals, key hash and modifier.
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowMeasurePolicy);
            androidx.compose.runtime.w3_2.d(composer, setCompositionContext, rowContext);
            androidx.compose.runtime.w3_2.b(composer, rowKeyHash, setKeyHash);
            androidx.compose.runtime.w3_2.c(composer, initializer);
            androidx.compose.runtime.w3_2.d(composer, setModifier, rowComposedModifier);

            // The constant 1.0 always passes this check. Zero, a negative value or NaN would reach
            // require with the message instead.
            float weight = 1.0F;
            if(!(weight > 0.0)) {
                checks.Preconditions.require("invalid weight; must be greater than zero");
            }
            Modifier layoutWeight = androidx.compose.foundation.layout.lowered.Weights.weight(weight, true);
            // The weighted spacer is the row's first child and is placed before both buttons.
            app.media.util.StringResources.spacer(composer, layoutWeight);

            // Each branch, including the empty else, sits between composer.startReplaceGroup with its
            // own constant and a matching composer.endReplaceGroup. Keep the constants distinct and
            // the calls paired.
            if(this.showPrimaryAction) {
                // The primary button receives onPrimaryAction and the shared primaryButtonContent
                // from ConversationSingletons.
                composer.startReplaceGroup(618772904);
                androidx.compose.material3.d1_2.c(this.onPrimaryAction, null, false, null, null, null, null,
                        ConversationSingletons.primaryButtonContent, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(618949728);
                composer.endReplaceGroup();
            }

            if(this.showSecondaryAction) {
                composer.startReplaceGroup(618988416);
                // The 8-unit spacer exists only when the secondary button is shown, so a lone
                // primary button has no gap after it.
                int secondarySpacerSize = 8;
                app.media.util.StringResources.spacer(composer, SizeKt.s(companion, secondarySpacerSize));
                androidx.compose.material3.d1_2.a(this.onSecondaryAction, null, false, null, null, null, null, null,
                        ConversationSingletons.secondaryButtonContent, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(619203680);
                composer.endReplaceGroup();
            }

            // One composer.endNode() for each composer.startReusableNode() above: the row first,
            // then the column.
            composer.endNode();
            composer.endNode();
        } else {
            // On the skip path, neither the column node nor the row node is emitted.
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
