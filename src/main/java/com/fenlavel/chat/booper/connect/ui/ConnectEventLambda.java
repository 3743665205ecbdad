/*
 * Carries two captured objects and a kind, so one Function0 class can back many callbacks: login
 * sheet actions, user and popover selection, appearance scope choice, verification, contact
 * editing, dialogs, merging chats, label creation and a serializer descriptor. invoke casts first
 * and second to the types its kind expects. Most kinds return Unit; kinds 0 and 1 return their
 * helper's result, and the default kind returns a SerialDescriptor. The typed constructor stores
 * the state in first and the function in second; the generic one keeps parameter order.
 */
package com.fenlavel.chat.booper.connect.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.j1_2;

import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination;
import com.fenlavel.chat.booper.ui.navigation.inbox4.LabelReference;
import com.fenlavel.chat.booper.verification.view.VerificationCallbackLambda;
import com.fenlavel.conversation.ui.components.details.viewmodel.ContactInfoViewModel;
import com.fenlavel.datastore.PreferenceScope;
import com.fenlavel.inbox.model.RemoteUser;
import com.fenlavel.inbox4.ui.MergeChatsScreenKt;
import com.fenlavel.inbox4.viewmodel.InboxEvent;
import com.fenlavel.inbox4.viewmodel.InboxViewModel2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.UUID;

import kotlin.Unit;

import serialdescriptors.SerialDescriptor;
import serialdescriptors.SerialDescriptors;
import serialdescriptors.SerialKinds;

import serialinternal.ObjectSerializer;

public final class ConnectEventLambda implements Function0 {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * The MutableState goes to first and the Function0 to second, although second is declared
     * before first.
     */
    public ConnectEventLambda(int kind, MutableState mutableState, Function0 function0) {
        this.kind = kind;
        this.second = function0;
        this.first = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAccountScreenKt.onInitialScreenAction((j1_2) this.first, (Function0) this.second);
            case 1:
                // For kind 1, first must be a Context and second a DisplayAndWait sheet state; the
                // helper's result is returned.
                return DynamicLoginUIKt.handleDisplayAndWait((Context) this.first, (ConnectSheetState.Dynamic.DisplayAndWait) this.second);
            // Kinds 2 and 3 pass the value in second to the Function1 in first; the cast checks
            // that it is a RemoteUser or a PopoverKind respectively.
            case 2:
                {
                    ((Function1) this.first).invoke((RemoteUser) this.second);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Function1) this.first).invoke((PopoverKind) this.second);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AppearanceSettingsViewModel2 viewModel = (AppearanceSettingsViewModel2) this.first;
                    Object scope = this.second;
                    // The preference scope in second is wrapped in a SelectScope action for the
                    // appearance view model.
                    viewModel.onAction(new AppearanceSettingsViewModel2.Action.SelectScope((PreferenceScope) scope));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Function1 onEvent = (Function1) this.first;
                    Function0 action = (Function0) this.second;
                    // onEvent receives a VerificationCallbackLambda of kind 0 that wraps the
                    // action, not the action itself.
                    onEvent.invoke(new VerificationCallbackLambda(0, action));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    State state = (MutableState) this.first;
                    ContactInfoViewModel viewModel = (ContactInfoViewModel) this.second;
                    // A null edited value is skipped, so saveEditedValue is only called with
                    // non-null text.
                    String value = (String) state.getValue();
                    if (value != null) {
                        viewModel.saveEditedValue(value);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Function0 action = (Function0) this.second;
                    ((MutableState) this.first).setValue(Boolean.FALSE);
                    // The flag in first is set to false before the action runs, so the action
                    // already sees it as false.
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function0 action = (Function0) this.second;
                    // The action runs only when MergeChatsScreenKt.isBusy returns false for the
                    // state in first; otherwise the call does nothing.
                    if (!MergeChatsScreenKt.isBusy((State) this.first)) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    BeeperNavigationState navigationState = (BeeperNavigationState) this.first;
                    InboxViewModel2 viewModel = (InboxViewModel2) this.second;
                    Object companion = EditLabelMembersDestination.Companion;
                    LabelReference.Companion.getClass();
                    // New labels get a temporary id until they are saved
                    String id = "pending." + UUID.randomUUID();
                    // Every call makes a fresh id, "pending." followed by a random UUID, and
                    // passes true as the second LabelReference argument.
                    LabelReference label = new LabelReference(id,
                            true);
                    // Navigation to the member editor, with false as navigate's second argument,
                    // happens before StartLabelCreation is sent to the view model.
                    navigationState.navigate(new EditLabelMembersDestination(label), false);
                    viewModel.onEvent(InboxEvent.StartLabelCreation.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String serialName = (String) this.first;
                    ObjectSerializer serializer = (ObjectSerializer) this.second;
                    // Builds an object-kind descriptor named serialName with no element
                    // descriptors; the last argument is an n_2 built from the serializer and 14.
                    return SerialDescriptors.buildSerialDescriptor(serialName, SerialKinds.ObjectKind.INSTANCE, new SerialDescriptor[0], new androidx.compose.foundation.layout.n_2(serializer, 14));
                }
        }
    }

    /**
     * Generic constructor: obj goes to first and obj2 to second, in parameter order.
     */
    public ConnectEventLambda(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }
}
