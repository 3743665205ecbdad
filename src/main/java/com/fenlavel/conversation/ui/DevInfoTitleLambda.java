/*
 * Builds developer-info text for an image message. The image's path and the thumbnail's path go to
 * DevInfoDialogKt.buildDevInfoText, and the resulting string is returned. The call sits between
 * composer.P and composer.J.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.database.persistent.messages.ImageMessageContentEntity;
import com.fenlavel.database.persistent.messages.ThumbnailEntity;

public final class DevInfoTitleLambda implements kotlin.jvm.functions.Function2 {

    public final ImageMessageContentEntity $message;

    public DevInfoTitleLambda(ImageMessageContentEntity imageMessageContentEntity) {
        this.$message = imageMessageContentEntity;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        composer.P(-1018764072);
        ImageMessageContentEntity imageMessageContentEntity = this.$message;
        String str = imageMessageContentEntity.path;
        ThumbnailEntity thumbnailEntity = imageMessageContentEntity.thumbnail;
        // A missing thumbnail sends null as the second path instead of failing. The flags argument
        // is fixed at 0.
        String buildDevInfoText = DevInfoDialogKt.buildDevInfoText(str, thumbnailEntity != null ? thumbnailEntity.path : null, composer, 0);
        composer.J();
        return buildDevInfoText;
    }
}
