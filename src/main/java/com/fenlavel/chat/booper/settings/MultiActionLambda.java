/*
 * Packs four unrelated click actions into one no-argument function. Its kind picks the branch and
 * decides how the two untyped captured values are cast. If the kind and the captured types do not
 * match, a ClassCastException is thrown when the action runs.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;
import com.fenlavel.billing.ManageSubscriptionsViewModel;
import com.fenlavel.datastore.BooperDataStore;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;
import logging.Logger;

public final class MultiActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 each build a fresh block from the second value and hand it to n1_2.l,
            // with the first value as the scope.
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                BooperDataStore booperDataStore = (BooperDataStore) this.second;
                n1_2.l(coroutineScope, null, null, new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$25$1$1(booperDataStore, null), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.first;
                ManageSubscriptionsViewModel manageSubscriptionsViewModel = (ManageSubscriptionsViewModel) this.second;
                n1_2.l(coroutineScope2, null, null, new SubscriptionSettingsKt$SubscriptionSettings$2$1$1$1$1(manageSubscriptionsViewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 logs the room title and its canDeleteLocalMedia flag, e.g. "Delete button
                // clicked for room: Photos, isLocal: true", and then runs the delete callback.
                RoomSizeInfo item = (RoomSizeInfo) this.first;
                Function0 onDelete = (Function0) this.second;
                Logger.DEFAULT.log("Delete button clicked for room: " + item.title + ", isLocal: " + item.canDeleteLocalMedia);
                onDelete.invoke();
                return Unit.INSTANCE;
            default:
                // Any other kind treats the first value as a nullable SettingsViewModel. A null
                // model does nothing; otherwise the click is tracked as "HelpHub" before HelpClick
                // is handled with the Context.
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.first;
                Context context = (Context) this.second;
                if (settingsViewModel != null) {
                    settingsViewModel.trackSettingsButtonClick("HelpHub");
                }
                if (settingsViewModel != null) {
                    settingsViewModel.handle(SettingsAction.HelpClick.INSTANCE, context);
                }
                return Unit.INSTANCE;
        }
    }
}
