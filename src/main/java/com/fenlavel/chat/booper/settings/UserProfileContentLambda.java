/*
 * Re-invokes UserProfileContent with fifteen stored arguments plus the composer. These cover
 * subscription info, the profile and recovery-key states, two flags, a content lambda, an avatar
 * editor view model, a recovery-key storage use case and several callbacks. The first flags word
 * is updateChangedFlags(1), and the second is updateChangedFlags applied to the stored flags.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase;

public final class UserProfileContentLambda implements kotlin.jvm.functions.Function2 {
    public final com.fenlavel.billing.SubscriptionInfo billingManager;
    public final UserProfileState profileState;
    public final com.fenlavel.chat.booper.recovery.RecoveryKeyState recoveryManager;
    public final boolean isEditing;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function1 onNameChange;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final AvatarEditorViewModel keyStorage;
    public final RecoveryKeyStorageUseCase recoveryKeyUseCase;
    public final kotlin.jvm.functions.Function1 onSave;
    public final kotlin.jvm.functions.Function1 onError;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int flags;

    /**
     * Of the two trailing ints, only the second is stored, as flags.
     */
    public UserProfileContentLambda(com.fenlavel.billing.SubscriptionInfo subscriptionInfo, UserProfileState userProfileState, com.fenlavel.chat.booper.recovery.RecoveryKeyState recoveryKeyState, boolean z, boolean z2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 actionCallback, AvatarEditorViewModel avatarEditorViewModel, RecoveryKeyStorageUseCase recoveryKeyStorageUseCase, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function0 actionCallback3, int i, int i2) {
        this.billingManager = subscriptionInfo;
        this.profileState = userProfileState;
        this.recoveryManager = recoveryKeyState;
        this.isEditing = z;
        this.isLoading = z2;
        this.onNameChange = function1;
        this.content = function2;
        this.onDismiss = actionCallback;
        this.keyStorage = avatarEditorViewModel;
        this.recoveryKeyUseCase = recoveryKeyStorageUseCase;
        this.onSave = function12;
        this.onError = function13;
        this.onCancel = actionCallback2;
        this.onSelect = function14;
        this.onDone = actionCallback3;
        // Unlike the first flags word, which is a fixed 1, this value is passed to
        // updateChangedFlags without being ORed with anything.
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Several fields share the Function0 or Function1 type, so the compiler cannot catch two
        // callbacks swapped at construction. The arguments go out in the same order the
        // constructor received them.
        UserProfileScreenKt.UserProfileContent(this.billingManager, this.profileState, this.recoveryManager, this.isEditing, this.isLoading, this.onNameChange, this.content, this.onDismiss, this.keyStorage, this.recoveryKeyUseCase, this.onSave, this.onError, this.onCancel, this.onSelect, this.onDone, (Composer) obj, app.media.util.StringResources.updateChangedFlags(1), app.media.util.StringResources.updateChangedFlags(this.flags));
        return kotlin.Unit.INSTANCE;
    }
}
