/*
 * Casts each input to a WorkInfo and returns what
 * WorkRequests$AttachmentDownload$launch$2.mapWorkInfo makes of it.
 */
package com.fenlavel.chat.booper.core.work;

import androidx.work.WorkInfo;

import kotlin.jvm.functions.Function1;

public final class AttachmentDownloadMapper implements Function1 {
    @Override
    public final Object invoke(Object input) {
        return WorkRequests$AttachmentDownload$launch$2.mapWorkInfo((WorkInfo) input);
    }
}
