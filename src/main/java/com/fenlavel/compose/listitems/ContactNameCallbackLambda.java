/*
 * A no-argument callback that reads the current value of a MutableState when it is called and
 * hands it to onChange. Kind 0 forwards the InboxPreview itself; any other kind forwards only the
 * id of a ContactState.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.MutableState;

import com.fenlavel.contacts.ContactState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.inbox.InboxPreview;

public final class ContactNameCallbackLambda implements Function0 {
    public final Function1 onChange;
    public final MutableState state;
    public final int kind;

    public ContactNameCallbackLambda(Function1 onChange, MutableState state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // The state is read at call time, not at construction, so the callback sees the
                // latest value; the cast throws if the state holds another type.
                InboxPreview inboxPreview = (InboxPreview) state.getValue();
                onChange.invoke(inboxPreview);
                break;
            }
            default:
            {
                // The id, not the ContactState, reaches onChange.
                String id = ((ContactState) state.getValue()).getId();
                onChange.invoke(id);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
