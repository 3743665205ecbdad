/*
 * On invoke, asks ContactInfoViewModel.getOrCreateDM for the direct chat with the stored contact
 * id. It passes four callbacks, built from two MutableState holders and a navigation function, and
 * returns Unit right after that call.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.foundation.lazy.layout.q0_2;
import androidx.compose.foundation.text.contextmenu.internal.i_2;
import androidx.compose.runtime.MutableState;
import com.fenlavel.chat.booper.settings.BooleanStateSetter;
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ContactInfoSetupAction implements Function0 {
    public final ContactInfoViewModel viewModel;
    public final String contactId;
    public final MutableState isMenuOpenState;
    public final MutableState isExpandedState;
    public final Function1 onNavigate;

    public ContactInfoSetupAction(ContactInfoViewModel viewModel, String str, MutableState isMenuOpenState, MutableState isExpandedState, Function1 function1) {
        this.viewModel = viewModel;
        this.contactId = str;
        this.isMenuOpenState = isMenuOpenState;
        this.isExpandedState = isExpandedState;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        // The same isMenuOpenState object is handed to both the q0_2 and the BooleanStateSetter
        // wrapper, so those two callbacks act on one shared state; isExpandedState goes only to
        // i_2. Which of the four callbacks run, and when, is up to getOrCreateDM.
        this.viewModel.getOrCreateDM(this.contactId, new q0_2(this.isMenuOpenState, 6), new i_2(this.isExpandedState, 3), new BooleanStateSetter(this.isMenuOpenState, 2), new ChatDetailsSwitchFunction(this.onNavigate, 0));
        return Unit.INSTANCE;
    }
}
