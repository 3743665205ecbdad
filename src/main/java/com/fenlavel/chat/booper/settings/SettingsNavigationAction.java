package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination;

import contactlookup.ContactDao;

/**
 * kind decides what first and second are. 0 goes to developer settings and 1 to appearance. Any
 * other value treats first as a coroutine scope and second as a ContactDao.
 */
public final class SettingsNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, kind, second, which differs from the field order.
     */
    public SettingsNavigationAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.first;
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.second;
                    // A null viewModel only skips the click tracking. Navigation still happens.
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("developer settings");
                    }
                    navigate.invoke(DevToolsDestination.INSTANCE);
                    return kotlin.t_2.a;
                }
            case 1:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.first;
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.second;
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("appearance");
                    }
                    navigate.invoke(AppearanceDestination.INSTANCE);
                    return kotlin.t_2.a;
                }
            default:
                {
                    // These casts throw ClassCastException if the object was built with the
                    // arguments of kind 0 or 1.
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                    ContactDao contactDao = (ContactDao) this.second;
                    kotlinx.coroutines.n1_2.l(scope, null, null,
                            new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$14$1$1(contactDao, null), 3);
                    return kotlin.t_2.a;
                }
        }
    }
}
