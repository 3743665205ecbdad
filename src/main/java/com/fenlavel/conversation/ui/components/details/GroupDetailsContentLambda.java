/*
 * Holds the members, admins, count, invite flag, show-all callback, visible limit and defaults
 * word for GroupInfoComposables.MembersSummary. When it is invoked with a Composer and an int, it
 * calls MembersSummary again with exactly those captured values and that Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class GroupDetailsContentLambda implements Function2 {
    public final List members;
    public final List admins;
    public final int memberCount;
    public final boolean canInvite;
    public final Function0 onShowAll;
    /**
     * maxVisible and memberCount are forwarded as given, with no range check here.
     */
    public final int maxVisible;
    public final int defaults;

    public GroupDetailsContentLambda(List members, List admins, int memberCount, boolean canInvite,
            Function0 onShowAll, int maxVisible, int changed, int defaults) {
        this.members = members;
        this.admins = admins;
        this.memberCount = memberCount;
        this.canInvite = canInvite;
        this.onShowAll = onShowAll;
        this.maxVisible = maxVisible;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag word is built from the constant 1 rather than from a captured or incoming
        // value, so every call passes the same converted flag.
        int updateChangedFlags = app.media.util.ChangedFlags.updateChangedFlags(1);
        GroupInfoComposables.MembersSummary(this.members, this.admins, this.memberCount, this.canInvite,
                this.onShowAll, this.maxVisible, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
