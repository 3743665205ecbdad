/*
 * Draws the filter menu row of the inbox and gives it a dropdown built from the captured
 * callbacks. Each invoke reads the expanded flag and reuses or creates a DismissCallback for
 * expandedState in the composer. It then derives the list filter item from mode, wraps a
 * FilterDropdownMenuContent as the dropdown lambda, and hands all of it to filterMenu.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class InboxContent3 implements Function2 {
    public final boolean showBanner;
    public final List items;
    public final InboxMode mode;
    public final Function1 onModeChange;
    public final MutableState expandedState;
    public final Function0 onBack;
    public final Function2 headerContent;
    public final Function0 onSearch;
    public final Function0 onCompose;
    public final Function0 onSettings;
    public final Function0 onArchive;
    public final Function0 onMute;
    public final Function2 listContent;
    public final Function1 onFilterSelected;
    /**
     * This is only passed on to FilterDropdownMenuContent and is not read here.
     */
    public final MutableState dismissState;

    public InboxContent3(boolean showBanner, List items, InboxMode mode,
                  Function1 onModeChange, MutableState expandedState,
                  Function0 onBack, Function2 headerContent,
                  Function0 onSearch, Function0 onCompose,
                  Function0 onSettings, Function0 onArchive,
                  Function0 onMute, Function2 listContent,
                  Function1 onFilterSelected,
                  MutableState dismissState) {
        this.showBanner = showBanner;
        this.items = items;
        this.mode = mode;
        this.onModeChange = onModeChange;
        this.expandedState = expandedState;
        this.onBack = onBack;
        this.headerContent = headerContent;
        this.onSearch = onSearch;
        this.onCompose = onCompose;
        this.onSettings = onSettings;
        this.onArchive = onArchive;
        this.onMute = onMute;
        this.listContent = listContent;
        this.onFilterSelected = onFilterSelected;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int changed = (Integer) flags;
        // If s returns false, nothing is drawn and skipToGroupEnd closes the group.
        if (((Composer) composer).s(changed & 1, (changed & 3) != 2)) {
            // Unboxing means expandedState must hold a non-null Boolean, or a NullPointerException
            // is thrown.
            boolean isDropdownExpanded = ((Boolean) expandedState.getValue()).booleanValue();

            Object rememberedExpand = ((Composer) composer).rememberedValue();

            // The callback is created on the first composition only and never rebuilt, because no
            // key is checked. It keeps the expandedState it first saw, even if a later instance of
            // this class carries a different one.
            if (rememberedExpand == Composer.Companion.Empty) {
                rememberedExpand = new DismissCallback(expandedState, 0);
                ((Composer) composer).updateRememberedValue(rememberedExpand);
            }

            Function0 onExpand = (Function0) rememberedExpand;

            // This local shadows the mode field. The dropdown below still receives the full
            // InboxMode through this.mode, while filterMenu gets only its list filter item.
            InboxMode.ListFilterItem mode = this.mode.listFilterItem();
            ComposableLambdaImpl mainDropDown = ComposableLambdaKt.c(-2126201615,
                    new FilterDropdownMenuContent(this.mode, onBack, headerContent, onSearch, onCompose, onSettings, onArchive,
                            onMute,  listContent, onFilterSelected, expandedState, dismissState),
                    (Composer) composer);

            ChatListFiltersRowKt.filterMenu(isDropdownExpanded, showBanner, onExpand, items,
                    mode, onModeChange, mainDropDown, (Composer) composer, 1573248, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
