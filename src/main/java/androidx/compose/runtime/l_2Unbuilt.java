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
import com.fenlavel.inbox4.viewmodel.InboxPagerAction;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;

import collections.ListUtils;

import app.ui.design.HapticFeedback;

import app.inbox.InboxPreview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

// App cases of the R8-merged holder l_2 (runtime) that nothing constructs (the app builds its cases 1,
// 4, 8 and 9), kept out of the build (excluded.txt): they name members and classes no file of the tree
// holds (ConversationViewModel.getSession, ContactState.getContact, inbox4's InboxPagerAction).
// l_2.java keeps the other cases.
public final class l_2Unbuilt implements Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public l_2Unbuilt(Object arg0, int kind, Object arg1) {
        c = kind;
        d = arg0;
        f = arg1;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 5:
                {
                    // Slot order is fixed: index 0 comes from the view model, then room id, query
                    // and session. Reordering changes the parameters the list carries.
                    Object[] os = new Object[4];
                    ConversationViewModel viewModel = (ConversationViewModel) this.d;
                    String query = (String) this.f;
                    os[0] = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                    os[1] = viewModel.getRoomId();
                    os[2] = query;
                    os[3] = viewModel.getSession();
                    return org.koin.core.parameter.ParametersHolderKt.parametersOf(os);
                }
            case 6:
                {
                    ((Function1) this.d).invoke(((ContactState) ((State) this.f).getValue()).getContact());
                    return Unit.INSTANCE;
                }
            default:
                {
                    InboxPagerViewModel viewModel = (InboxPagerViewModel) this.d;
                    InboxPreview preview = (InboxPreview) this.f;
                    viewModel.onAction(new InboxPagerAction.PreviewAction(preview));
                    return Unit.INSTANCE;
                }
        }
    }
}
