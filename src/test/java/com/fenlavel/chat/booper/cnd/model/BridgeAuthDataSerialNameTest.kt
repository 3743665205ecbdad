package com.fenlavel.chat.booper.cnd.model

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Test
import com.fenlavel.chat.booper.connect.model.BridgeAuthData as ConnectBridgeAuthData
import com.fenlavel.chat.booper.connect.model.GoogleChatAuthData as ConnectGoogleChatAuthData
import com.fenlavel.chat.booper.connect.model.GoogleMessagesAuthData as ConnectGoogleMessagesAuthData

/** Google Chat's and Google Messages' auth data register side by side as BridgeAuthData and come back as their own type. */
class BridgeAuthDataSerialNameTest {
    @Test
    fun googleMessagesAuthDataDecodesAsItselfBesideGoogleChat() {
        val json = Json {
            serializersModule = SerializersModule {
                polymorphic(BridgeAuthData::class) { subclass(GoogleChatAuthData::class); subclass(GoogleMessagesAuthData::class) }
            }
        }
        val data: BridgeAuthData = GoogleMessagesAuthData(GoogleMessagesAuthData.Cookies(sid = "s1"))
        assertEquals(data, json.decodeFromString<BridgeAuthData>(json.encodeToString<BridgeAuthData>(data)))
    }

    @Test
    fun connectGoogleMessagesAuthDataDecodesAsItselfBesideGoogleChat() {
        val json = Json {
            serializersModule = SerializersModule {
                polymorphic(ConnectBridgeAuthData::class) { subclass(ConnectGoogleChatAuthData::class); subclass(ConnectGoogleMessagesAuthData::class) }
            }
        }
        val data: ConnectBridgeAuthData = ConnectGoogleMessagesAuthData(ConnectGoogleMessagesAuthData.Cookies(sid = "s1"))
        assertEquals(data, json.decodeFromString<ConnectBridgeAuthData>(json.encodeToString<ConnectBridgeAuthData>(data)))
    }
}
