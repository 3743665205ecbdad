package com.fenlavel.chat.booper.settings;

import contactlookup.ContactDao;

/**
 * SettingsNavigationAction's default kind, moved out unchanged: nothing constructs it, and it
 * launches a dev tools coroutine block no file holds
 * (DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$14$1$1). Kept out of the build.
 */
final class SettingsNavigationActionUnbuilt {
    public final Object first;
    public final Object second;

    SettingsNavigationActionUnbuilt(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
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
