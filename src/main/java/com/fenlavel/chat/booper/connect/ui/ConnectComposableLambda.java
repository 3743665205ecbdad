/*
 * A composable callback that wraps one no-argument action and draws a button or screen receiving
 * that action, chosen by the selector. Selector 0 delegates to the back navigation button, and 1
 * and values above 3 draw a popover button. Selector 2 passes the action to r9_2.b together with a
 * settings lambda, and 3 shows the color scheme screen.
 */
package com.fenlavel.chat.booper.connect.ui;

import app.media.util.StringResources;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionsKt;
import com.fenlavel.chat.booper.settings.ColorSchemeComponents;
import com.fenlavel.chat.booper.settings.SettingsComposables4;

import kotlin.Unit;

public final class ConnectComposableLambda implements kotlin.jvm.functions.Function2 {
	public final int selector;
	public final kotlin.jvm.functions.Function0 action;

	// The int argument is ignored; this constructor always selects the color scheme screen.
	public ConnectComposableLambda(int variant, kotlin.jvm.functions.Function0 action) {
		this.selector = 3;
		this.action = action;
	}

	/**
	 * The byte marker is not stored. It only gives this constructor a signature distinct from the
	 * other one.
	 */
	public ConnectComposableLambda(kotlin.jvm.functions.Function0 action, int selector, byte marker) {
		this.selector = selector;
		this.action = action;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		switch (this.selector) {
			case 0: {
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				return AddAccountScreenKt.backNavigationButton(this.action, composer, changed);
			}
			case 1: {
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				// For selectors 1, 2 and the default, drawing happens only when composer.s returns
				// true for the low flag bits; otherwise composer.H() is called. PopoverButton
				// receives 0 as its flags, not the incoming value.
				if (composer.s(changed & 1, (changed & 3) != 2)) {
					PopoverActionsKt.PopoverButton(this.action, composer, 0);
				} else {
					composer.H();
				}

				return Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				if (composer.s(changed & 1, (changed & 3) != 2)) {
					r9_2.b(this.action, null, false, null, null, SettingsComposables4.composableLambda2, composer, 1572864, 62);
				} else {
					composer.H();
				}

				return Unit.INSTANCE;
			}
			case 3: {
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).intValue();
				// The incoming flags are discarded, and the color scheme screen always gets
				// updateChangedFlags(1).
				int flags = StringResources.updateChangedFlags(1);
				ColorSchemeComponents.showColorSchemeScreen(this.action, composer, flags);
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) composerArg;
				int changed = (Integer) changedArg;
				if (composer.s(changed & 1, (changed & 3) != 2)) {
					PopoverActionsKt.PopoverButton(this.action, composer, 0);
				} else {
					composer.H();
				}

				return Unit.INSTANCE;
			}
		}
	}
}
