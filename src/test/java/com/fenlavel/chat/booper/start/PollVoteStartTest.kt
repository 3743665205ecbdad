package com.fenlavel.chat.booper.start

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

/** A tap on a poll's option in the opened chat votes: the poll counts the vote (its latest responses, as stored). */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class PollVoteStartTest {
    @Test
    fun tappingAnOptionVotes() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val text = "org.matrix.msc1767.text"
            val start = """{"question":{"$text":"Lunch where?"},"kind":"org.matrix.msc3381.poll.disclosed","max_selections":1,""" +
                """"answers":[{"id":"a","$text":"Pizza place"},{"id":"b","$text":"Sushi bar"}]}"""
            val poll = """{"room_id":"$room","type":"org.matrix.msc3381.poll.start","content":{"org.matrix.msc3381.poll.start":$start,"$text":"Lunch where?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(poll.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "0 votes" in texts(it) }
        click(awaitNode(decor) { "Pizza place" in texts(it) })
        awaitNode(decor) { "1 vote" in texts(it) }
    }
}
