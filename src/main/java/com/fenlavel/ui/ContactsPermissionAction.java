package com.fenlavel.ui;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.n1_2;

import kotlin.Unit;

/**
 * Click handler for a single contacts permission request that also records it in the datastore.
 */
public final class ContactsPermissionAction implements Function0 {
    public final com.google.accompanist.permissions.PermissionState permissionState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final Function0 onRequested;

    public ContactsPermissionAction(kotlinx.coroutines.CoroutineScope scope, com.google.accompanist.permissions.PermissionState permissionState, Function0 onRequested, BooperDataStore dataStore) {
        this.scope = scope;
        this.permissionState = permissionState;
        this.onRequested = onRequested;
        this.dataStore = dataStore;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // Each call runs in this order: the datastore coroutine (requestContactsPermission) goes to
        // the scope, then the system request is launched, then onRequested runs. The coroutine gets
        // the same permission state object.
        n1_2.l(this.scope, null, null, (scope, continuation) -> ContactsPermissionRequestKt.requestContactsPermission(this.dataStore, this.permissionState, continuation), 3);
        this.permissionState.launchPermissionRequest();
        this.onRequested.invoke();
        return Unit.INSTANCE;
    }
}
