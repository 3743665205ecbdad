/*
 * Zero-argument action whose kind decides how its two stored objects, target and argument, are
 * used. Kinds 0 to 2 call a one-argument callback with a network, a popover kind or a string. Kind
 * 3 clears a boolean state and then launches a permission request, and any other kind resolves an
 * instance from Koin. Only the Koin branch returns something other than Unit.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SheetActionLambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SheetActionLambda(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 callback = (Function1) this.target;
                // The argument is the whole waiting state, and only its network is read when the
                // action runs.
                ConnectSheetState.Dynamic.DisplayAndWait displayAndWait = (ConnectSheetState.Dynamic.DisplayAndWait) this.argument;
                // The waiting step's cancel hands its network on.
                callback.invoke(displayAndWait.getNetwork());
                return Unit.INSTANCE;
            case 1:
                Function1 popoverCallback = (Function1) this.target;
                popoverCallback.invoke((PopoverKind) this.argument);
                return Unit.INSTANCE;
            case 2:
                Function1 textCallback = (Function1) this.target;
                textCallback.invoke((String) this.argument);
                return Unit.INSTANCE;
            case 3:
                MutableState state = (MutableState) this.target;
                com.google.accompanist.permissions.PermissionState permission = (com.google.accompanist.permissions.PermissionState) this.argument;
                // The flag is cleared before the request is launched, so the state already reads
                // false when the permission dialog starts.
                state.setValue(Boolean.FALSE);
                permission.launchPermissionRequest();
                return Unit.INSTANCE;
            default:
                // Resolves the instance from the globally started Koin container
                Class cls = (Class) this.target;
                org.koin.core.qualifier.Qualifier qualifier = (org.koin.core.qualifier.Qualifier) this.argument;
                kotlin.reflect.KClass kotlinClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(cls);
                org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                // getOrNull yields null when no Koin application is running, and this turns that
                // case into an IllegalStateException rather than a later null dereference.
                if (koin == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // Returns the resolved instance to the caller of invoke, passing no parameters to
                // Koin.
                return koin.get(kotlinClass, qualifier, null);
        }
    }
}
