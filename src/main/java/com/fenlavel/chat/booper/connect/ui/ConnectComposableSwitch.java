/*
 * A composable callback that carries a single int and forwards it, with the composer and change
 * flags, to a function chosen by the selector. Selector 0 goes to the bridge management row
 * preview, 1 to the divider, 2 to the device icon, and any other value to ApplyOrientation.
 */
package com.fenlavel.chat.booper.connect.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.onboarding.OrientationLockKt;

import kotlin.Unit;

public final  class ConnectComposableSwitch implements kotlin.jvm.functions.Function2 {
	public final int selector;
	public final int value;

	// The second int is ignored; this constructor always selects the orientation branch.
	public ConnectComposableSwitch(int value, int variant) {
		this.selector = 3;
		this.value = value;
	}

	/**
	 * The byte marker is unused and only gives this overload a distinct signature.
	 */
	public ConnectComposableSwitch(int value, int selector, byte marker) {
		this.selector = selector;
		this.value = value;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int selector = this.selector;
		Composer composer = (Composer)composerArg;
		Integer changedBox = (Integer)changedArg;
		switch(selector) {
			case 0:
				int rowChanged = changedBox.intValue();
				return BridgeManagementRowKt.PreviewBridgeManagementRowContent(this.value, composer, rowChanged);
			case 1:
				int dividerChanged = changedBox.intValue();
				return ChatAccountsScreenKt.showDivider(this.value, composer, dividerChanged);
			case 2:
				int iconChanged = changedBox.intValue();
				return ChatAccountsScreenKt.drawDeviceIcon(this.value, composer, iconChanged);
			default:
				// The boxed flags are unboxed and then dropped, so ApplyOrientation always
				// receives updateChangedFlags(1) whatever the caller passed.
				changedBox.intValue();
				int flags = StringResources.updateChangedFlags(1);
				OrientationLockKt.ApplyOrientation(this.value, composer, flags);
				return Unit.INSTANCE;
		}
	}
}
