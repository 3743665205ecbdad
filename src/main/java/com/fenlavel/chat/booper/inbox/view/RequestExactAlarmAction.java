/*
 * A click action that updates Compose state and then opens the system screen for granting
 * exact-alarm scheduling to this app. Which state changes depends on needsPermission: true resets
 * several inbox states through InboxKt.resetInboxState, and false only clears permissionState. The
 * settings intent is started on both paths.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

public final class RequestExactAlarmAction implements kotlin.jvm.functions.Function0 {
    public final boolean needsPermission;
    public final Context context;
    public final androidx.compose.runtime.MutableIntState pendingState;
    public final androidx.compose.runtime.MutableState sizeState;
    public final androidx.compose.runtime.MutableState permissionState;
    public final androidx.compose.runtime.MutableState rationaleState;
    public final androidx.compose.runtime.MutableState dismissState;

    public RequestExactAlarmAction(boolean z, Context context, androidx.compose.runtime.MutableIntState j1_2Var, androidx.compose.runtime.MutableState l1_2Var, androidx.compose.runtime.MutableState l1_2Var2, androidx.compose.runtime.MutableState l1_2Var3, androidx.compose.runtime.MutableState l1_2Var4) {
        this.needsPermission = z;
        this.context = context;
        this.pendingState = j1_2Var;
        this.sizeState = l1_2Var;
        this.permissionState = l1_2Var2;
        this.rationaleState = l1_2Var3;
        this.dismissState = l1_2Var4;
    }

    @Override
    public final Object invoke() {
        if (this.needsPermission) {
            // 120 is passed unchanged, together with the pending int state and three of the four
            // MutableStates. permissionState is not touched on this path.
            InboxKt.resetInboxState(this.pendingState, 120, this.sizeState, this.rationaleState, this.dismissState);
        } else {
            this.permissionState.setValue(Boolean.FALSE);
        }
        Context localContext = this.context;
        Intent localIntent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        // The data URI targets this app's package; for example, a package name of com.example.app
        // gives package:com.example.app.
        Uri uri = Uri.parse("package:" + localContext.getPackageName());
        localIntent.setData(uri);
        localContext.startActivity(localIntent);
        return Unit.INSTANCE;
    }
}
