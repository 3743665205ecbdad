/*
 * Runs its wrapped action. Selector 0 hands the action to invokeNetworkDismiss and returns that
 * result, and every other selector invokes it directly and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui;

import kotlin.Unit;

public final class ConnectNestedInvokeLambda implements kotlin.jvm.functions.Function0 {
	public final int selector;
	public final kotlin.jvm.functions.Function0 delegate;

	public ConnectNestedInvokeLambda(int selector, kotlin.jvm.functions.Function0 delegate) {
		this.selector = selector;
		this.delegate = delegate;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return AddAccountScreenKt.invokeNetworkDismiss(this.delegate);
			case 1:
				this.delegate.invoke();
				return Unit.INSTANCE;
			case 2:
				this.delegate.invoke();
				return Unit.INSTANCE;
			case 3:
				this.delegate.invoke();
				return Unit.INSTANCE;
			default:
				this.delegate.invoke();
				return Unit.INSTANCE;
		}
	}
}
