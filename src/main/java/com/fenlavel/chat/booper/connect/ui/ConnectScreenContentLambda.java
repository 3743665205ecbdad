/*
 * A composable callback that holds one content object and an int, and routes a composer call to a
 * screen chosen by the selector. Selector 0 goes to the network permissions list, 1 to the email
 * entry section, 2 to the label members route, and any other value to the chat accounts route.
 * Selector 0 passes the incoming change flags through, while the others ignore them and pass
 * updateChangedFlags(value | 1).
 */
package com.fenlavel.chat.booper.connect.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import bridge.BridgeEntries;

import com.fenlavel.chat.booper.onboarding.getstarted.view.GetStartedScreenKt;
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination;

import shared.ListUtils;

import kotlin.Unit;

public final   class ConnectScreenContentLambda implements kotlin.jvm.functions.Function2 {
	public final int selector;
	public final Object content;
	public final int value;

	/**
	 * The content must match the selector's cast: BridgeEntries for 0, Function0 for 1,
	 * EditLabelMembersDestination for 2, and ChatAccountsDestination otherwise.
	 */
	public ConnectScreenContentLambda(int value, int selector, Object content) {
		this.selector = selector;
		this.content = content;
		this.value = value;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int changed;
		switch(this.selector) {
			case 0:
				BridgeEntries entries = (BridgeEntries)this.content;
				Composer listComposer = (Composer)composerArg;
				changed = ((Integer)changedArg).intValue();
				return NetworkPermissionsListKt.restartNetworkPermissionsList(entries, this.value, listComposer, changed);
			case 1:
				kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.content;
				Composer emailComposer = (Composer)composerArg;
				changed = ((Integer)changedArg).intValue();
				// value | 1 sets the lowest bit. For example, value 6 becomes 7 before
				// updateChangedFlags is applied.
				GetStartedScreenKt.EnterEmailSection(action, emailComposer, StringResources.updateChangedFlags(this.value | 1));
				return Unit.INSTANCE;
			case 2:
				EditLabelMembersDestination labelDestination = (EditLabelMembersDestination)this.content;
				Composer labelComposer = (Composer)composerArg;
				changed = ((Integer)changedArg).intValue();
				ListUtils.EditLabelMembersRoute(labelDestination, labelComposer, StringResources.updateChangedFlags(this.value | 1));
				return Unit.INSTANCE;
			default:
				ChatAccountsDestination accountsDestination = (ChatAccountsDestination)this.content;
				Composer accountsComposer = (Composer)composerArg;
				changed = ((Integer)changedArg).intValue();
				ListUtils.ChatAccountsRoute(accountsDestination, accountsComposer, StringResources.updateChangedFlags(this.value | 1));
				return Unit.INSTANCE;
		}
	}
}
