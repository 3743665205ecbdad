package com.fenlavel.chat.booper.connect.ui;

import android.content.Context;

import androidx.compose.material3.nf_2;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;

/**
 * Kinds 0 and 1 of the R8-merged holder ConnectDocumentLoader, kept out of the build
 * (excluded.txt): nothing constructs ConnectDocumentLoader with them, and they name what no file
 * of the tree holds (material3's minified sheet state nf_2, SetupNetworkSheetKt's
 * hideDynamicSheetAndCancel, the chat accounts screen's reconnectBridge);
 * ConnectDocumentLoader.java keeps the other kinds.
 */
public final class ConnectDocumentLoaderUnbuilt implements kotlin.jvm.functions.Function0 {
	public final int selector;
	public final Object first;
	public final Object second;
	public final Object third;

	@Override
	public final Object invoke() {
		switch (selector) {
				case 0:
					return SetupNetworkSheetKt.hideDynamicSheetAndCancel((kotlinx.coroutines.CoroutineScope) first, (nf_2) second, (kotlin.jvm.functions.Function1) third);
				case 1: {
					AccountScreenNavState.AccountDetails accountDetails = (AccountScreenNavState.AccountDetails) first;
					ConnectViewModel connectViewModel = (ConnectViewModel) second;
					Context context = (Context) third;
					return ChatAccountsScreenKt.reconnectBridge(accountDetails, connectViewModel, context);
				}
			default:
				return kotlin.Unit.INSTANCE;
		}
	}

	public ConnectDocumentLoaderUnbuilt(Object first, int selector, Object second, Object third) {
		this.selector = selector;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
