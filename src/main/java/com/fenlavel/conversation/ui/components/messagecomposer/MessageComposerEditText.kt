/*
 * An editor view that keeps its flow subscriptions, text watchers and content-receive listener in
 * step with attachment to a window. The jobs, the main text watcher, the MIME types and the theme
 * wrapper live in Ref.ObjectRef holders supplied by whoever constructs the view, so the view and
 * its creator read and write the same slots. Detaching removes the watchers and the listener and
 * cancels and clears both jobs; attaching again re-runs subscribeToComposerFlows and re-adds the
 * watchers. onCreateInputConnection stores the MIME array that detach later passes when it clears
 * the listener.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.net.Uri
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.ViewCompat
import androidx.media3.exoplayer.d0_2
import editor.BaseEditText
import editor.EditorEvent
import inputmethod.ContentInputConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref
import logging.Logger
import markdown.MarkdownTextWatcher

class MessageComposerEditText(
    private val subscriptionJob: Ref.ObjectRef<Job?>,
    private val secondarySubscriptionJob: Ref.ObjectRef<Job?>,
    private val textWatcherRef: Ref.ObjectRef<TextWatcher?>,
    private val inputEvents: Flow<EditorEvent>,
    private val scope: CoroutineScope,
    private val stateChanges: Flow<ComposerStateUpdate>,
    private val context: Context,
    private val onResubscribe: () -> Unit,
    private val subscriptionKey: Long,
    private val mimeTypesRef: Ref.ObjectRef<Array<String>?>,
    private val themeWrapperRef: Ref.ObjectRef<ContextThemeWrapper?>,
    private val onImageCommitted: (Uri) -> Unit,
    themeWrapper: ContextThemeWrapper,
) : BaseEditText(themeWrapper) {
    /** Reference kept to remove/re-add on detach/reattach. */
    var markwonTextWatcher: MarkdownTextWatcher? = null

    /** Track if watchers need reattachment on reattach. */
    private var needsWatcherReattach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Re-launch the flow subscriptions if either job is missing or cancelled.
        val primarySnapshot = subscriptionJob.element
        val secondaryJob = secondarySubscriptionJob
        val secondarySnapshot = secondaryJob.element
        // A single dead job is enough to trigger this, and both holders are then emptied, so a job
        // that was still running is also cancelled before subscribeToComposerFlows runs.
        if (
            primarySnapshot == null || primarySnapshot.isCancelled ||
            secondarySnapshot == null || secondarySnapshot.isCancelled
        ) {
            Logger.Default.debug("MessageComposerState re-subscribing to flows on reattach")

            // Cancel existing jobs before re-subscribing.
            subscriptionJob.element?.cancel()
            subscriptionJob.element = null
            secondarySubscriptionJob.element?.cancel()
            secondarySubscriptionJob.element = null

            // The holders themselves are passed, not their contents, so whatever
            // subscribeToComposerFlows stores in them is what the next detach cancels.
            subscribeToComposerFlows(
                this,
                subscriptionJob,
                inputEvents,
                scope,
                secondarySubscriptionJob,
                stateChanges,
                context,
                onResubscribe,
                subscriptionKey
            )
        }

        // Reattach text watchers if they were removed on detach
        if (needsWatcherReattach) {
            Logger.Default.debug("MessageComposerState re-adding text watchers on reattach")
            // The flag is false until the first detach, so watchers added before the first attach
            // are not added twice. Clearing it afterwards means a later attach without a detach
            // adds nothing.
            textWatcherRef.element?.let { addTextChangedListener(it) }
            markwonTextWatcher?.let { addTextChangedListener(it) }
            needsWatcherReattach = false
        }
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        // If the base class gives no connection, null is returned, and neither the MIME types nor
        // the receive listener are set.
        val ic = super.onCreateInputConnection(editorInfo) ?: return null
        // A null from getOnReceiveContentMimeTypes(this) falls back to image and video. The chosen array is stored so
        // that detach passes the same one.
        val mimeTypes = ViewCompat.getOnReceiveContentMimeTypes(this) ?: arrayOf("image/*", "video/*")
        mimeTypesRef.element = mimeTypes
        editorInfo.contentMimeTypes = mimeTypes
        val listener = d0_2(
            this,
            3
        )
        // The returned connection wraps ic together with listener. Separately, a
        // MediaReceiveContentListener built from onImageCommitted is registered for the MIME array
        // that was just stored.
        val connection = ContentInputConnection(ic, listener)
        val callback = MediaReceiveContentListener(onImageCommitted)
        ViewCompat.setOnReceiveContentListener(this, mimeTypesRef.element, callback)
        return connection
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is cleared with the array that onCreateInputConnection stored. If no
        // connection was created while the view was attached, whatever the holder already held is
        // used.
        ViewCompat.setOnReceiveContentListener(
            this,
            mimeTypesRef.element,
            null
        )
        // Only the shared holder is cleared; the wrapper given to BaseEditText at construction is
        // left as it is.
        themeWrapperRef.element = null

        // Remove text watchers while detached.
        textWatcherRef.element?.let { removeTextChangedListener(it) }
        markwonTextWatcher?.let { removeTextChangedListener(it) }
        // Mark for reattachment when the view is attached again
        needsWatcherReattach = true

        // Cancel both subscription jobs; they are re-created in onAttachedToWindow()
        subscriptionJob.element?.cancel()
        // Leaving both holders null is what makes the next onAttachedToWindow resubscribe, because
        // its check treats null the same as cancelled.
        subscriptionJob.element = null
        secondarySubscriptionJob.element?.cancel()
        secondarySubscriptionJob.element = null
    }
}
