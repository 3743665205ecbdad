package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackPreviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ImagePackPreviewViewModel.openImportTarget; arity 1 matches the single
 * ImagePackImportTarget argument.
 */
internal class ImportTargetReference(receiver: Any?) :
	FunctionReferenceImpl(
		1,
		receiver,
		ImagePackPreviewViewModel::class.java,
		"openImportTarget",
		"openImportTarget(Lcom/fenlavel/stickers/ImagePackImportTarget;)V",
		0,
	), (ImagePackImportTarget) -> Unit {
	override fun invoke(p1: ImagePackImportTarget) {
		(this.receiver as ImagePackPreviewViewModel).openImportTarget(p1)
	}
}
