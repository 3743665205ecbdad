/*
 * Exposes turnOnDataSavingMode of a bound ConversationViewModel as an untyped one-argument
 * function value.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.dialog.DataSavingSettings
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ConversationViewModel.turnOnDataSavingMode]. */
internal class DataSavingModeReference(receiver: Any?) :
	FunctionReferenceImpl(
		1,
		receiver,
		ConversationViewModel::class.java,
		"turnOnDataSavingMode",
		"turnOnDataSavingMode(Lcom/fenlavel/conversation/ui/components/dialog/DataSavingSettings;)V",
		0,
	), Function1<Any?, Any?> {
	/**
	 * The argument arrives as Any? and is cast to DataSavingSettings, so any other type throws
	 * ClassCastException.
	 */
	override fun invoke(p1: Any?): Any? {
		(this.receiver as ConversationViewModel).turnOnDataSavingMode(p1 as DataSavingSettings)
		return Unit
	}
}
