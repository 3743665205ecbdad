/*
 * A dev-tools button action with no progress or message state of its own. Each invoke passes the
 * captured scope, CoroutineScopes.dispatcher and a new block to kotlinx.coroutines.n1_2.l; that
 * block receives the data store, the notifications repository and the dev-tools view model.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.core.CoroutineScopes;
import com.fenlavel.database.persistent.notification.NotificationsRepository;
import com.fenlavel.datastore.BooperDataStore;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchDevToolsAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final NotificationsRepository notificationRepository;
    public final SettingsViewModel2 devToolsViewModel;

    public LaunchDevToolsAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, NotificationsRepository notificationsRepository, SettingsViewModel2 settingsViewModel) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.notificationRepository = notificationsRepository;
        this.devToolsViewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // The block is created fresh on each press, with null as its last constructor argument;
        // null and 2 fill the remaining call slots.
        kotlinx.coroutines.n1_2.l(this.scope, CoroutineScopes.dispatcher, null, new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$31$1$1(this.dataStore, this.notificationRepository, this.devToolsViewModel, null), 2);
        return Unit.INSTANCE;
    }
}
