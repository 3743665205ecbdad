package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.composerStateHolder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.media.sticker.StickerPickerItem
import harness.awaitOwnWipe
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sticker picked in the composer's selector and sent becomes the chat's outgoing sticker message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposerStickerSendTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()

    @After
    fun stop() {
        database.close()
        runCatching { (GlobalContext.get().get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
    }

    @Test
    fun aPickedStickerIsSentAsAStickerImage(): Unit = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        awaitOwnWipe { koin.get<UserManager>() }
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("erin@example.org", "secret", false)
        sdk.registerUser("erin", "Erin")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Cats"}""".toByteArray(), it) }
        database.roomDao2().insertRoomEntities(listOf(BeeperRoomEntity(room)))
        val viewModel = koin.get<ConversationViewModel> { parametersOf(room) }

        // As the composer's sticker selector hands on its pick, then the send button.
        ComposerStickerPicked(viewModel.composerStateHolder, null)
            .invoke(StickerPickerItem(ImagePackRef.Legacy("mxc://beeper.local/cat", room), "mxc://beeper.local/cat", "Cat", width = 128, height = 96))
        viewModel.send2(false)

        val sent = withTimeout(10_000) {
            var message = database.messageDao().getLatestMessage(room)
            while (message == null) {
                delay(20)
                message = database.messageDao().getLatestMessage(room)
            }
            message
        }
        assertEquals(MessageContentType.IMAGE, sent.type)
        assertTrue(sent.imageContent!!.isSticker)
        assertEquals("mxc://beeper.local/cat", sent.imageContent!!.path)
        // The composer is empty again.
        assertTrue((viewModel.composerStateHolder.draftState.value as MessageComposerState.MediaState).media.isEmpty())
    }
}
