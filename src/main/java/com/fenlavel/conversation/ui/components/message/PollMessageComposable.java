/*
 * Re-runs PollResultsKt.PollMessageContent on recomposition with the modifier, reactions, options,
 * callbacks, question, poll kind and flags captured at construction, taking the Composer from the
 * first invoke argument.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import com.fenlavel.database.persistent.messages.PollKind;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.Unit;

public final class PollMessageComposable implements Function2 {
    public final Modifier modifier;
    public final ImmutableList reactions;
    public final List options;
    public final Function1 onVote;
    public final String question;
    public final PollKind pollKind;
    public final int changedFlags;
    public final boolean isExpanded;
    public final Function1 onToggle;
    public final boolean isMine;
    public final boolean isRead;
    public final int changedFlags2;
    public final int defaultFlags;

    public PollMessageComposable(Modifier modifier, ImmutableList immutableList2, List list, Function1 function1, String str, PollKind pollKind, int i, boolean z, Function1 function12, boolean z2, boolean z3, int i2, int i3) {
        this.modifier = modifier;
        this.reactions = immutableList2;
        this.options = list;
        this.onVote = function1;
        this.question = str;
        this.pollKind = pollKind;
        // Despite its name, changedFlags is passed to PollMessageContent as an ordinary argument
        // right after pollKind, not as a changed mask.
        this.changedFlags = i;
        this.isExpanded = z;
        this.onToggle = function12;
        this.isMine = z2;
        this.isRead = z3;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // The changed masks are changedFlags2 with bit 0 set (for example, 2 becomes 3) and
        // defaultFlags as stored, both run through updateChangedFlags. onVote and onToggle are
        // both Function1, and isExpanded, isMine and isRead are all booleans, so a swap would
        // still compile.
        PollResultsKt.PollMessageContent(this.modifier, this.reactions, this.options, this.onVote, this.question, this.pollKind, this.changedFlags, this.isExpanded, this.onToggle, this.isMine, this.isRead, composerS, StringResources.updateChangedFlags(this.changedFlags2 | 1), StringResources.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
