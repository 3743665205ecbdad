/*
 * Binds an ImagePackPreviewViewModel's openImportTarget to a one-argument function value taking
 * Any?.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackPreviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ImportTargetReference(receiver: Any?) :
	FunctionReferenceImpl(
		1,
		receiver,
		ImagePackPreviewViewModel::class.java,
		"openImportTarget",
		"openImportTarget(Lcom/fenlavel/stickers/ImagePackImportTarget;)V",
		0,
	), Function1<Any?, Any?> {
	/**
	 * Casts the argument to ImagePackImportTarget and the receiver to ImagePackPreviewViewModel;
	 * either mismatch throws ClassCastException.
	 */
	override fun invoke(p1: Any?): Any? {
		(this.receiver as ImagePackPreviewViewModel).openImportTarget(p1 as ImagePackImportTarget)
		return Unit
	}
}
