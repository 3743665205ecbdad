/*
 * Function0 that runs one of several small UI actions chosen by kind c, using two captured objects
 * d and f cast to the types that kind needs. The kinds unarchive a chat, show a popover, track a
 * subscription prompt click before navigating, dismiss, reveal hidden message content, run an
 * action with haptic feedback, request permissions, and toggle partial-match search. Kinds 0, 5, 6
 * and any unlisted value throw IllegalArgumentException.
 */
package androidx.compose.runtime;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewQuery;
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel;
import com.fenlavel.chat.booper.settings.SettingsViewModel;
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination;
import com.fenlavel.contacts.ContactState;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.message.ObscureMessageState;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;

import collections.ListUtils;

import app.ui.design.HapticFeedback;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class l_2 implements Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * The kind sits between the two objects in the argument list.
     */
    public l_2(Object arg0, int kind, Object arg1) {
        c = kind;
        d = arg0;
        f = arg1;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            // Kind 1 wraps the preview's single id in a list before passing it to unarchiveChats.
            case 1:
                ((InboxViewModel) this.d).unarchiveChats(ListUtils.toList(((InboxPreview) this.f).getId()));
                return Unit.INSTANCE;
            case 2:
                {
                    ((Function1) this.d).invoke((PopoverKind) this.f);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    SettingsViewModel settings = (SettingsViewModel) this.d;
                    Function1 navigate = (Function1) this.f;
                    // The click is tracked before navigating, so the event is recorded even if
                    // navigation throws.
                    settings.trackCtaClick("App Icon Screen");
                    navigate.invoke(SubscriptionsDestination.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // The state is set to false before onDismiss runs, so the callback already
                    // sees it cleared.
                    Function0 onDismiss = (Function0) this.d;
                    ((MutableState) this.f).setValue(Boolean.FALSE);
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
            case 6:
            default:
                throw new IllegalArgumentException("l_2: cases 5, 6 and the last are built by nothing (l_2Unbuilt.java)");
            case 7:
                {
                    // Two taps are needed on hidden content: the first only clears the hidden
                    // flag, and the second reaches the fallback.
                    ObscureMessageState state = (ObscureMessageState) this.d;
                    Function0 fallback = (Function0) this.f;
                    MutableState<Boolean> hidden = state.getContentHidden();
                    // While the content is hidden, a tap only reveals it and the fallback is not
                    // called.
                    if (hidden.getValue().booleanValue()) {
                        hidden.setValue(Boolean.FALSE);
                    } else {
                        fallback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function0 action = (Function0) this.d;
                    HapticFeedback feedback = (HapticFeedback) this.f;
                    // The action runs before the haptic feedback, so if it throws, no feedback is
                    // performed.
                    action.invoke();
                    feedback.perform();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    MutableState shown = (MutableState) this.d;
                    com.google.accompanist.permissions.MultiplePermissionsState permission = (com.google.accompanist.permissions.MultiplePermissionsState) this.f;
                    // The shown flag is cleared before the permission request is launched.
                    shown.setValue(Boolean.FALSE);
                    permission.launchMultiplePermissionRequest();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    SearchInChatViewModel viewModel = (SearchInChatViewModel) this.d;
                    // The new flag is the negation of the captured query f, computed once before
                    // the loop, not read from the flow's current value.
                    boolean toggled = !((ConversationSearchViewQuery) this.f).getIncludePartialMessageMatches();
                    MutableStateFlow state = viewModel.getQueryState();
                    // Each pass rereads the flow and copies its query, filter and active flag,
                    // replacing only the partial-match flag. compareAndSet fails and the pass
                    // repeats when another write lands between the read and the set, so that
                    // write's fields are not lost.
                    Object value;
                    // Retry until the toggled flag is stored; mask 13 keeps the other fields as they are.
                    while (!state.compareAndSet(value = state.getValue(),
                            ((ConversationSearchViewQuery) value).copy(((ConversationSearchViewQuery) value).getQuery(),
                            toggled, ((ConversationSearchViewQuery) value).getFilter(), ((ConversationSearchViewQuery) value).isActive()))) {}
                    return Unit.INSTANCE;
                }
        }
    }
}
