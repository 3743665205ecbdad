/*
 * A two-argument composable callback that forwards its int value, the composer and the change
 * flags to a preview function. Selector 0 goes to the title pill text field preview, and every
 * other selector goes to the dynamic login preview.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt;

public final class ConnectComposableDelegate implements kotlin.jvm.functions.Function2 {
	public final int selector;
	public final int value;

	public ConnectComposableDelegate(int value, int selector) {
		this.selector = selector;
		this.value = value;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int selector = this.selector;
		Composer composer = (Composer)composerArg;
		int changed = ((Integer)changedArg).intValue();
		switch(selector) {
			case 0:
				return TitlePillTextFieldKt.invokePreview(this.value, composer, changed);
			default:
				return DynamicLoginUIKt.showDynamicLoginPreview(this.value, composer, changed);
		}
	}
}
