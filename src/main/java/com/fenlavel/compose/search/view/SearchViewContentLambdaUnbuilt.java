package com.fenlavel.compose.search.view;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.e0_2;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.conversation.ui.components.message.SocialPostViewsKt;
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandUi;
import com.fenlavel.formatting.SocialPostMatch;
import com.fenlavel.inbox4.ui.components.InboxComponents2;

import app.composer.commands.Suggestion;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import app.ui.compose.DeleteDialogs;

import app.transcription.DataWarningDialog;
import app.transcription.PlaceholderLambdas;
import app.transcription.TranscriptionState;

/**
 * Kinds 0, 1, 2, 4 and the default (transcription) kind of the R8-merged holder
 * SearchViewContentLambda, with the two constructors that build kinds 2 and 5, kept out of the
 * build (excluded.txt): nothing constructs them, and they call composables no file of the tree
 * holds (SearchFilterComposables.AvatarImage, SocialPostViewsKt.SocialPostView,
 * CommandUi.CommandSuggestions, app.ui.compose.DeleteDialogs, the layout policy g0_2);
 * SearchViewContentLambda.java keeps kind 3.
 */
public final class SearchViewContentLambdaUnbuilt implements kotlin.jvm.functions.Function2 {
    public final int $kind;
    public final Object $modifier;
    public final Object $onClick;
    public final Object $onBack;

    /**
     * Always kind 2. The suggestion goes to $onClick and the callback to $onBack, matching the
     * casts in case 2.
     */
    public SearchViewContentLambdaUnbuilt(Modifier modifier, Suggestion suggestion, kotlin.jvm.functions.Function1 onSelect, int $$changed) {
        this.$kind = 2;
        this.$modifier = modifier;
        this.$onClick = suggestion;
        this.$onBack = onSelect;
    }

    /**
     * Always kind 5, which the default branch handles.
     */
    public SearchViewContentLambdaUnbuilt(TranscriptionState state, Function4 onAction, kotlin.jvm.functions.Function0 onHoldToRecord) {
        this.$kind = 5;
        this.$onClick = state;
        this.$onBack = onAction;
        this.$modifier = onHoldToRecord;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                SearchFilterComposables.AvatarImage(
                    (String) this.$onClick,
                    (Integer) this.$onBack,
                    (Modifier) this.$modifier,
                    composer,
                    ag.m_2.Z(385)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                SocialPostViewsKt.SocialPostView(
                    (SocialPostMatch) this.$onClick,
                    (kotlin.jvm.functions.Function0) this.$onBack,
                    (Modifier) this.$modifier,
                    composer,
                    ag.m_2.Z(385)
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                CommandUi.CommandSuggestions(
                    (Modifier) this.$modifier,
                    (Suggestion) this.$onClick,
                    (kotlin.jvm.functions.Function1) this.$onBack,
                    composer,
                    ag.m_2.Z(7)
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                DeleteDialogs.DeleteDialog(
                    (kotlin.jvm.functions.Function0) this.$onClick,
                    (kotlin.jvm.functions.Function0) this.$onBack,
                    (kotlin.jvm.functions.Function0) this.$modifier,
                    composer,
                    ag.m_2.Z(1)
                );
                return Unit.INSTANCE;
            }
            default: {
                TranscriptionState transcriptionState = (TranscriptionState) this.$onClick;
                Function4 avatarAction = (Function4) this.$onBack;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.$modifier;
                Composer composer = (Composer) composerArg;
                // Only the default branch reads changedArg, and it must be an Integer.
                int changed = ((Integer) changedArg).intValue();
                // The second argument is false only when the two low bits are exactly binary 10.
                // So changed 2 gives false, while 0, 1 and 3 give true. If the check fails, only
                // composer.H() runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A DataWarning state shows the dialog. Every other state builds the column
                    // with the title and animated content.
                    if (transcriptionState instanceof TranscriptionState.DataWarning) {
                        // Each branch uses its own integer key. Each P call is paired with the J
                        // call at the end of the same branch.
                        composer.startReplaceGroup(-1769035623);
                        // The remembered callback depends on both avatarAction and
                        // transcriptionState. Leaving either out of this check would keep an
                        // outdated callback.
                        boolean invalid = composer.changed(avatarAction) | composer.changedInstance(transcriptionState);
                        Object it = composer.rememberedValue();
                        // Recreate the remembered callback only when its inputs changed.
                        if (invalid || it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            it = new androidx.compose.foundation.text.k_2(avatarAction, 17, transcriptionState);
                            composer.updateRememberedValue(it);
                        }
                        DataWarningDialog.Content((kotlin.jvm.functions.Function0) it, onDismiss, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1768766636);
                        Modifier modifier3 = SizeKt.i(r2_2.g(SizeKt.e(Modifier.Companion, 1.0F), 32, 16), 96, 0.0F, 2);
                        g0_2 measurePolicy = e0_2.a(androidx.compose.foundation.layout.k_2.g(8),
                                androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
                        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifier3);
                        kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                        // composer.l() must be non-null here. If it is null, f2.c_2.F() runs, and
                        // if that returns, throw null raises NullPointerException.
                        if (composer.getApplier() == null) {
                            f2.c_2.F();
                            throw null;
                        }
                        // Order matters: the node is created or reused first. Then the measure
                        // policy, local map, key hash and materialized modifier are written, and
                        // the children follow. composer.v() comes before composer.J().
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
                        w3_2.b(
                            composer,
                            compositeKeyHash,
                            ComposeUiNode.Companion.getSetCompositeKeyHash()
                        );
                        w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterializeModifier);
                        // The title text comes from the transcription_title resource. The trailing
                        // 131070 is a fixed mask passed as is.
                        li.b(ag.m_2.U(composer, com.fenlavel.android.R.string.transcription_title), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, androidx.compose.material3.lowered.ThemeFieldsKt.getF((androidx.compose.material3.Typography) composer.consume(rk_2.a)), composer, 0, 0, 131070);
                        // transcriptionState is the animated target. The content for each state
                        // comes from PlaceholderLambdas.secondPlaceholderLambda.
                        AnimatedContentKt.b(
                            transcriptionState, null,
                            null,
                            null,
                            null,
                            null,
                            PlaceholderLambdas.secondPlaceholderLambda, composer, 1572864, 62);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
