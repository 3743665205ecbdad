/*
 * Composes PollResultsKt.PollMessageContent for one poll and returns Unit from invoke. The inputs
 * are the question, kind, option list, current selection, vote total, ended and outgoing flags,
 * voting permission and two callbacks, all captured at construction.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

import com.fenlavel.database.persistent.messages.PollKind;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import recompose.ChangedFlags;

public final class PollContent implements Function2 {

    public final int changedFlags;

    public final int extraChangedFlags;

    public final Modifier modifier;

    /**
     * options is an ImmutableList, while selectedOptions is a plain List kept by reference, so
     * later changes to the selection list reach the next invoke.
     */
    public final ImmutableList options;

    public final List selectedOptions;

    public final Function1 onVote;

    public final String question;

    public final PollKind pollKind;

    /**
     * Forwarded as given. Zero or negative totals are not checked here.
     */
    public final int totalVotes;

    public final boolean isEnded;

    public final Function1 onShowVoters;

    public final boolean isOutgoing;

    public final boolean allowsVoting;

    public PollContent(Modifier modifier, ImmutableList options, List selectedOptions, Function1 onVote, String question, PollKind pollKind, int totalVotes, boolean isEnded, Function1 onShowVoters, boolean isOutgoing, boolean allowsVoting, int changedFlags, int extraChangedFlags) {
        this.modifier = modifier;
        this.options = options;
        this.selectedOptions = selectedOptions;
        this.onVote = onVote;
        this.question = question;
        this.pollKind = pollKind;
        this.totalVotes = totalVotes;
        this.isEnded = isEnded;
        this.onShowVoters = onShowVoters;
        this.isOutgoing = isOutgoing;
        this.allowsVoting = allowsVoting;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        // changedFlags gains its lowest bit before updateChangedFlags, while extraChangedFlags
        // does not. The mask passed to invoke is only unboxed.
        int updatedExtraFlags = ChangedFlags.updateChangedFlags(this.extraChangedFlags);
        PollResultsKt.PollMessageContent(this.modifier, this.options, this.selectedOptions, this.onVote, this.question, this.pollKind, this.totalVotes, this.isEnded, this.onShowVoters, this.isOutgoing, this.allowsVoting, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
