/*
 * A composable callback that stores three ints and a flag and passes them, with the composer and
 * change flags, to renderNetworkLinkSheetHeader, returning its result.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.Composer;

public final class NetworkLinkSheetHeaderContent implements kotlin.jvm.functions.Function2 {
	public final int first;
	public final boolean flag;
	public final int second;
	public final int third;

	/**
	 * The constructor takes first, second, third, flag, but the render call receives first, flag,
	 * second, third.
	 */
	public NetworkLinkSheetHeaderContent(int first, int second, int third, boolean flag) {
		this.first = first;
		this.flag = flag;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = ((Integer)changedArg).intValue();
		return NetworkLinkSheetHeaderKt.renderNetworkLinkSheetHeader(this.first, this.flag, this.second, this.third, composer, changed);
	}
}
