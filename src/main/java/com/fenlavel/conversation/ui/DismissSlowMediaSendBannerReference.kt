/*
 * Exposes dismissSlowMediaSendBanner of a bound ConversationViewModel as a no-argument function
 * value whose result is typed Any?.
 */
package com.fenlavel.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ConversationViewModel.dismissSlowMediaSendBanner]. */
internal class DismissSlowMediaSendBannerReference(receiver: Any?) :
	FunctionReferenceImpl(
	0,
	receiver,
	ConversationViewModel::class.java,
	"dismissSlowMediaSendBanner",
	"dismissSlowMediaSendBanner()V",
	0,
), Function0<Any?> {
	override fun invoke(): Any? {
		(this.receiver as ConversationViewModel).dismissSlowMediaSendBanner()
		// An explicit Unit satisfies the Any? return type.
		return Unit
	}
}
