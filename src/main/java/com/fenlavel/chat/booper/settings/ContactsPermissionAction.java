/*
 * Flips a setting through a callback when run, but refuses to switch it on while the
 * contacts-reading permission is missing and shows a toast instead.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import com.fenlavel.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.core.content.ContextCompat;

public final class ContactsPermissionAction implements Function0 {
    public final boolean enabled;
    public final Context context;
    public final Function1 onToggle;
    public final MutableState changedState;

    public ContactsPermissionAction(Context context, MutableState changedState, Function1 function1, boolean enabled) {
        this.enabled = enabled;
        this.context = context;
        this.onToggle = function1;
        this.changedState = changedState;
    }

    @Override
    public final Object invoke() {
        // Only turning the setting on (enabled false) needs the check. Any result other than 0,
        // the PERMISSION_GRANTED value, means the permission is missing, so the long toast shows
        // and neither the callback nor the state changes.
        if (!this.enabled && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CONTACTS") != 0) {
            Toast.makeText(this.context, R.string.toast_contact_renaming_prompt_contact_permission, 1).show();
            return Unit.INSTANCE;
        }
        // The callback gets the opposite of the current flag, e.g. true leads to false, and then
        // changedState is set to true.
        this.onToggle.invoke(!this.enabled);
        this.changedState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
