/*
 * Holds the arguments for one of two composables, run as a Function2 of (Composer, Integer). Kind
 * 0 renders a network account row from a selected flag, an account item and a network state; kind
 * 1 renders an avatar-type option with a click callback. The two constructors fix kind and store
 * different types in account and state, which invoke casts back.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount;
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState;
import com.fenlavel.chat.booper.settings.UserProfileScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class NetworkAccountComposable implements Function2 {
    public final int kind;
    /**
     * A NetworkItemAccount for kind 0 and an AvatarType for kind 1.
     */
    public final Object account;
    public final boolean selected;
    /**
     * A NetworkState for kind 0 and a Function0 click callback for kind 1.
     */
    public final Object state;

    /**
     * Builds kind 1; the int parameter is not stored.
     */
    public NetworkAccountComposable(AvatarType avatarType, boolean z, Function0 actionCallback, int i) {
        this.kind = 1;
        this.account = avatarType;
        this.selected = z;
        this.state = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Passes the composer and the raw Integer on unchanged and returns
                // networkAccountItemContent's result.
                return NetworkAccountItemKt.networkAccountItemContent(this.selected, (NetworkItemAccount) this.account, (NetworkState) this.state, (Composer) obj, (Integer) obj2);
            default:
                AvatarType avatarType = (AvatarType) this.account;
                Function0 actionCallback = (Function0) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A fixed mask of 1 goes to updateChangedFlags, whatever mask arrived in obj2.
                UserProfileScreenKt.avatarTypeOption(avatarType, this.selected, actionCallback, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 0; here the parameter order is selected, account, state.
     */
    public NetworkAccountComposable(boolean z, NetworkItemAccount networkItemAccount, NetworkState networkState) {
        this.kind = 0;
        this.selected = z;
        this.account = networkItemAccount;
        this.state = networkState;
    }
}
