/*
 * A Boolean-to-Unit callable bound to a MessageComposerStateHolder receiver, which forwards each
 * call to setCommandSelectionMenuOpen; the arity and signature passed to the base class describe
 * that target.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [MessageComposerStateHolder.setCommandSelectionMenuOpen].
 */
internal class MessageComposerStateHolderCommandManagerFunction(receiver: Any?) :
	FunctionReferenceImpl(
		1,
		receiver,
		MessageComposerStateHolder::class.java,
		"setCommandSelectionMenuOpen",
		"setCommandSelectionMenuOpen(Z)V",
		0
	),
	Function1<Boolean, Unit> {
	/**
	 * Throws ClassCastException if the bound receiver is not a MessageComposerStateHolder.
	 */
	override fun invoke(p1: Boolean) {
		(this.receiver as MessageComposerStateHolder).setCommandSelectionMenuOpen(p1)
	}
}
