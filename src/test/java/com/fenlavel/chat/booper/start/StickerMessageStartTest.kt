package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A sticker (an m.sticker the sync stores with its image) shows in the opened chat as its image, described by its name. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class StickerMessageStartTest {
    @Test
    fun aStickerShowsAsItsImage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val sticker = """{"room_id":"$room","type":"m.sticker","content":{"body":"Waving cat","url":"mxc://localhost/cat",""" +
                """"info":{"mimetype":"image/png","w":128,"h":128}}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(sticker.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "Waving cat" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }
}
