/*
 * Click action with two behaviours chosen by kind, where kind also decides the types of first,
 * second and state. Kind 0 hands a coroutine scope and a new dev tools block to
 * kotlinx.coroutines.n1_2.l. Any other kind clears a flag, logs the click and opens the
 * open-source licenses screen.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.content.Intent;

import com.fenlavel.chat.booper.push.BooperNotifier;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

public final class LicensesAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final androidx.compose.runtime.l1_2 state;

    public LicensesAction(Object first, Object second, androidx.compose.runtime.l1_2 state, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                    BooperNotifier notifier = (BooperNotifier) this.second;
                    // For kind 0, state must be a j1_2, or the cast fails.
                    androidx.compose.runtime.j1_2 counter = (androidx.compose.runtime.j1_2) this.state;
                    kotlinx.coroutines.n1_2.l(scope, null, null,
                            new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$20$1$1(notifier, counter, null), 3);
                    return kotlin.t_2.a;
                }
            default:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.first;
                    Context context = (Context) this.second;
                    // The state is set to false before tracking and navigation, so it is already
                    // cleared if startActivity throws.
                    this.state.setValue(Boolean.FALSE);
                    // A null view model only skips tracking. second must still be a Context,
                    // because startActivity is called on it regardless.
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("Third-party licenses");
                    }
                    context.startActivity(new Intent(context, OssLicensesMenuActivity.class));
                    return kotlin.t_2.a;
                }
        }
    }
}
