/*
 * Exposes hideTranscription of a bound ConversationViewModel as a no-argument function value; the
 * receiver is cast to ConversationViewModel on every invoke.
 */
package com.fenlavel.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ConversationViewModel.hideTranscription]. */
internal class HideTranscriptionReference(receiver: Any?) :
	FunctionReferenceImpl(
		0,
		receiver,
		ConversationViewModel::class.java,
		"hideTranscription",
		"hideTranscription()V",
		0,
	), Function0<Any?> {
	override fun invoke(): Any? {
		(this.receiver as ConversationViewModel).hideTranscription()
		return Unit
	}
}
