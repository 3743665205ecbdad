/*
 * Lets a ConversationViewModel's acceptTranscriptionDataWarning be passed as a (String, String,
 * String, String?) -> Unit value bound to one receiver.
 */
package com.fenlavel.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ConversationViewModel.acceptTranscriptionDataWarning]. */
internal class AcceptTranscriptionDataWarningReference(receiver: Any?) :
	FunctionReferenceImpl(
	4,
	receiver,
	ConversationViewModel::class.java,
	"acceptTranscriptionDataWarning",
	"acceptTranscriptionDataWarning(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
	0,
), (String, String, String, String?) -> Unit {
	/**
	 * Casts the receiver on each call, so a receiver that is not a ConversationViewModel fails
	 * here with ClassCastException.
	 */
	override fun invoke(
		p1: String,
		p2: String,
		p3: String,
		p4: String?,
	) {
		(this.receiver as ConversationViewModel).acceptTranscriptionDataWarning(p1, p2, p3, p4)
	}
}
