/*
 * Packs the arguments for one of two composable calls into a Kotlin two-argument function that is
 * later called with a Composer and an Integer. Each constructor fixes kind and fills the shared
 * fields primary, secondary and content with different types. invoke switches on kind and casts
 * those fields back to what the matching constructor stored. A mismatch between kind and field
 * types would only show up as a ClassCastException inside invoke.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.details.GroupInfoComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import app.media.util.StringResources;

public final class ChatListLambda implements Function2 {
    // 0 renders a filter chip, 1 renders the members summary.
    public final int kind;
    /**
     * Holds a String label when kind is 0 and the full members List when kind is 1.
     */
    public final Object primary;
    public final boolean selected;
    public final Function0 onClick;
    public final Object secondary;
    /**
     * Holds a ComposableLambdaImpl for kind 0 and, for kind 1, an object whose getValue() must
     * yield a List.
     */
    public final Object content;

    /**
     * The changed argument is not kept; the flags for this kind are built from a fixed value in
     * invoke.
     */
    public ChatListLambda(String label, boolean selected, Function0 onClick, Modifier modifier, ComposableLambdaImpl content, int changed) {
        this.kind = 0;
        this.primary = label;
        this.selected = selected;
        this.onClick = onClick;
        this.secondary = modifier;
        this.content = content;
    }

    public ChatListLambda(List members, List previewMembers, boolean selected, Function0 onClick, androidx.compose.runtime.s3_2 state) {
        this.kind = 1;
        this.primary = members;
        this.secondary = previewMembers;
        this.selected = selected;
        this.onClick = onClick;
        this.content = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Function0 onClick = this.onClick;
        Object secondary = this.secondary;
        Object content = this.content;
        boolean selected = this.selected;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Flags come from a fixed constant run through StringResources.updateChangedFlags,
                // not from the Integer argument.
                int flags = StringResources.updateChangedFlags(1797505);
                ChatListFiltersRowKt.FilterChip((String) primary, selected, onClick, (Modifier) secondary, (ComposableLambdaImpl) content, composer, flags);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, and only the second constructor sets another kind,
            // namely 1.
            default:
                Composer composer2 = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // composer.s gets bit 0 of the Integer and whether its two low bits differ from 2;
                // when it returns false only composer.H runs and nothing else is drawn.
                if (!composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    composer2.H();
                } else {
                    // The count is read on every call as the size of the List from content's
                    // getValue(); for example, three entries there pass 3, while primary and
                    // secondary are passed on unchanged.
                    GroupInfoComposables.MembersSummary((List) primary, (List) secondary, ((List) ((androidx.compose.runtime.s3_2) content).getValue()).size(), selected, onClick, 0, composer2, 0, 32);
                }
                return Unit.INSTANCE;
        }
    }
}
