/*
 * Builds a fresh block from the recovery-key storage use case and a Context on each run and passes
 * it, with the captured scope, to n1_2.l. It mirrors StorageRecoveryLaunchSecondAction except for
 * the block class.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class StorageRecoveryLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final RecoveryKeyStorageUseCase recoveryKeyStorageUseCase;
    public final Context context;

    public StorageRecoveryLaunchAction(CoroutineScope coroutineScope, RecoveryKeyStorageUseCase recoveryKeyStorageUseCase, Context context) {
        this.scope = coroutineScope;
        this.recoveryKeyStorageUseCase = recoveryKeyStorageUseCase;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The Context is held by the action for as long as the action is kept, and it reaches a
        // block only when the action is invoked.
        TopLevelSettingsScreenKt$TopLevelSettingsScreen$2$4$3$1$1$1 block = new TopLevelSettingsScreenKt$TopLevelSettingsScreen$2$4$3$1$1$1(this.recoveryKeyStorageUseCase, this.context, null);
        n1_2.l(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
