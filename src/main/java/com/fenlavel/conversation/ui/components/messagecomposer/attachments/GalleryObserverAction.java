/*
 * Registers the gallery provider's ContentObserver for image and video content changes. When the
 * hasPermission holder reads true and the storage permission is also granted, it launches a media
 * load on the given scope with BackgroundDispatcher.INSTANCE. Registration happens before and
 * apart from the permission checks, so the observer is attached even when no load starts.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import androidx.compose.runtime.l1_2;

import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider;
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.ImageQuery;
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.VideoQuery;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

import scheduler.BackgroundDispatcher;

public final class GalleryObserverAction implements Function0 {
    // Fields
    public final GalleryMediaProvider provider;
    public final StoragePermissionRequestState state;
    public final CoroutineScope scope;
    public final l1_2 hasPermission;

    public GalleryObserverAction(GalleryMediaProvider provider,
                                        StoragePermissionRequestState state,
                                        CoroutineScope scope,
                                        l1_2 hasPermission) {
        super();
        this.provider = provider;
        this.state = state;
        this.scope = scope;
        this.hasPermission = hasPermission;
    }

    @Override
    public final Object invoke() {
        GalleryMediaProvider mediaProvider = this.provider;
        Context context = mediaProvider.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri imageQueryContentUri = ImageQuery.contentUri;
        ContentObserver contentObserver = mediaProvider.observer;

        // True makes the resolver also report changes to URIs beneath each content URI, not only
        // to the exact URI.
        boolean notifyForDescendants = true;
        contentResolver.registerContentObserver(imageQueryContentUri, notifyForDescendants, contentObserver);
        contentResolver = context.getContentResolver();
        Uri videoQueryContentUri = VideoQuery.contentUri;

        // The same observer instance serves both URIs, so image and video changes arrive at one
        // callback.
        contentResolver.registerContentObserver(videoQueryContentUri, notifyForDescendants, contentObserver);
        // Both checks must pass. The holder's value is cast to Boolean, so a non-Boolean value
        // throws ClassCastException.
        if (((Boolean) hasPermission.getValue()).booleanValue()) {
            if (this.state.storagePermissionState.isGranted()) {
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.INSTANCE;
                // A new load object wrapping the same provider is built on each invoke that passes
                // both checks.
                ComposerAttachmentSelectorKt$ComposerAttachmentSelector$3$1$9$1$1 loadMedia = new ComposerAttachmentSelectorKt$ComposerAttachmentSelector$3$1$9$1$1(mediaProvider, null);
                n1_2.l(this.scope, backgroundDispatcher, null, loadMedia, 2);
            }
        }
        return Unit.INSTANCE;
    }
}
