/*
 * Builds the reminders entry of a navigation drawer. It works out whether the current mode is the
 * reminders filter, counts the matching chats in the list, and draws one NavigationDrawerItem with
 * that title, selection and count. Its click action is a FilterSelectAction2 of kind 0, kept in
 * the composer between recompositions.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import app.chatpreview.ChatPreviewEntity;
import app.media.util.StringResources;

import com.fenlavel.android.R;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;

import collections.ListUtils;

public final class FilterChipsContent implements Function3 {
    public final InboxMode mode;
    public final List items;
    public final Function1 onFilterSelected;

    public FilterChipsContent(InboxMode mode, List items, Function1 onFilterSelected) {
        this.mode = mode;
        this.items = items;
        this.onFilterSelected = onFilterSelected;
    }

    @Override
    public final Object invoke(Object visible, Object composer, Object flags) {
        int changed = (Integer) flags;

        // When s returns false, the body is skipped and skipToGroupEnd closes the group.
        if (((Composer) composer).s(changed & 1, (changed & 0x11) != 16)) {
            // Any mode that is not a Filter, or a Filter of another type, leaves the item
            // unselected.
            boolean isReminders = (mode instanceof InboxMode.Filter
                    && ((InboxMode.Filter)mode).type == InboxMode.Filter.FilterType.Reminders);

            String title = StringResources.stringResource((Composer) composer, R.string.filter_reminders);

            // Counts chats whose current reminder equals their last reminder
            int reminders = 0;
            for (ChatPreviewEntity it : (List<ChatPreviewEntity>) items) {
                Long currentReminder = it.currentReminder;
                long lastReminder = it.lastReminder;

                // For example, items with reminders (5, 5), (null, 3) and (4, 7) give 1, because a
                // null current reminder never counts. If the count wraps past Integer.MAX_VALUE it
                // turns negative and throwCountOverflow is called.
                if (currentReminder != null && lastReminder == currentReminder.longValue() && ++reminders < 0) {
                    ListUtils.throwCountOverflow();
                }
            }

            Function1 onSelect = this.onFilterSelected;
            boolean selectChanged = ((Composer) composer).changed(onSelect);

            Object rememberedClick = ((Composer) composer).rememberedValue();

            // The action is rebuilt only when onSelect differs from the last composition or
            // nothing is stored yet. Otherwise the same action object is reused.
            if (selectChanged || rememberedClick == Composer.Companion.Empty) {
                rememberedClick = new FilterSelectAction2(onSelect, 0);
                ((Composer) composer).updateRememberedValue(rememberedClick);
            }

            Function0 onClick = (Function0) rememberedClick;

            NavigationDrawerContentKt.NavigationDrawerItem(null, isReminders,
                InboxComposables5.headerLambda, title, null, reminders, onClick,
                    (Composer)composer, 384, 17);

            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
