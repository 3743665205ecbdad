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
	), (DataSavingSettings) -> Unit {
	/**
	 * The bound receiver must be a ConversationViewModel; any other receiver makes this cast throw
	 * ClassCastException.
	 */
	override fun invoke(p1: DataSavingSettings) {
		(this.receiver as ConversationViewModel).turnOnDataSavingMode(p1)
	}
}
