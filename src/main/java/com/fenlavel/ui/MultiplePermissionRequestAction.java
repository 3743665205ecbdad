/*
 * Click action used for a permission request. Each invoke first passes a coroutine block to n1_2.l
 * with the captured scope; the block is given the datastore and permission names. It then calls
 * b() on the permissions state and finally runs onRequested.
 */
package com.fenlavel.ui;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.n1_2;

import kotlin.Unit;

public final class MultiplePermissionRequestAction implements Function0 {
    public final com.google.accompanist.permissions.a_2 permissionsState;
    public final BooperDataStore dataStore;
    public final Function0 onRequested;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The same array reference is given to the coroutine block on every invoke.
     */
    public final String[] permissions;

    public MultiplePermissionRequestAction(kotlinx.coroutines.CoroutineScope scope, com.google.accompanist.permissions.a_2 permissionsState, Function0 onRequested, BooperDataStore dataStore, String[] permissions) {
        this.scope = scope;
        this.permissionsState = permissionsState;
        this.onRequested = onRequested;
        this.dataStore = dataStore;
        this.permissions = permissions;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // The block is a fresh MultiplePermissionRequestsHandler coroutine object per call. The
        // two nulls and the trailing 3 go to n1_2.l as written.
        n1_2.l(this.scope, null, null, new MultiplePermissionRequestsHandlerKt$MultiplePermissionRequestHandler$requestPermission$1$1$1(this.dataStore, this.permissions, null), 3);
        this.permissionsState.b();
        // Runs last, after the permissions-state call.
        this.onRequested.invoke();
        return Unit.INSTANCE;
    }
}
