package com.fenlavel.conversation.ui.components.messagecomposer

import android.Manifest
import android.app.Application
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.bridge.protocols.GoogleMessagesNetwork
import app.chats.ChatMetaInfo
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.LocationPickerMenuData
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import harness.awaitUserManagerStart
import harness.resumeComposeFrames
import java.time.Duration
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The composer's attach button opens the attachment selector; its location card asks the screen for the location picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ComposerAttachButtonTest {
    private fun roots(view: View?): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // Robolectric draws no frames: the layout is run by hand.
    private fun frames(view: View): List<SemanticsNode> {
        repeat(20) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS)
            roots(view).forEach { it.measureAndLayoutForTest() }
        }
        return roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theAttachButtonOpensTheSelectorAndItsLocationCardThePicker() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        resumeComposeFrames()
        // The gallery permission is granted: the attach button opens the selector at once.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val chatId = "!chat:beeper.local"
        val holder = koin.get<MessageComposerStateHolderFactory>().createStateHolder(
            MainScope(), chatId, listOf(chatId), ChatMetaInfo(chatId = chatId, outgoingRoomId = chatId), ChatPermissions(), null,
        ) {}
        val locationRequests = mutableListOf<LocationPickerMenuData?>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            renderComposer(
                draftText = null, userProfile = null, avatarType = null, isEnabled = true, messageComposerStateHolder = holder,
                getVoiceRecordingStateHolder = { error("no recording here") }, onComposerAttachmentMediaTapped = {},
                isEditable = true, chatNetwork = GoogleMessagesNetwork, protocol = BridgeProtocol.BEEPER, hideKeyboard = {},
                onSendClicked = {}, openLocationPicker = { locationRequests += it }, onPrepareSend = {},
                audioPlayer = koin.get<Media3AudioPlayer>(), isEmojiEnabled = true, mediaCapabilities = null,
                allowFormatting = false, onFocusChanged = {}, createSticker = { _, _, _, _, _ -> }, isFocusable = true,
                onEditCancel = null, onCancelReply = null,
                // This flag reaches the selector as its locationEnabled.
                isPreviewing = true,
                windowInsets = WindowInsets(0, 0, 0, 0), includeNavigationBarInset = false,
            )
        }
        val view = controller.get().window.decorView
        // The attach button leads the composer's row, left of the text pill.
        val attach = frames(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { it.boundsInRoot.left }
        attach.click()
        assertEquals(AttachmentPickerState.MediaPickerState.PhotoVideoPickerState, holder.attachmentRegistry.pickerState.value)

        val shown = frames(view)
        val location = shown.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Location" } == true }
        assertNotNull(
            "the selector's cards: " + shown.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } +
                ", picker state " + holder.attachmentRegistry.pickerState.value,
            location,
        )
        location!!.click()
        assertEquals(1, locationRequests.size)
        assertNotNull(locationRequests.single())
        controller.pause().stop().destroy()
        // No frame is left asked for, for a later test's compositions to wait behind.
        for (step in 1..50) {
            val frameScheduled = ReflectionHelpers.getField<Boolean>(Choreographer.getInstance(), "mFrameScheduled")
            if (!frameScheduled && ShadowLooper.shadowMainLooper().nextScheduledTaskTime == Duration.ZERO) break
            ShadowLooper.idleMainLooper(16, MILLISECONDS)
        }
    }
}
