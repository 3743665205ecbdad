/*
 * Holds one shared instance of each cloud chat network type, created on first access of the
 * object. Facebook and Instagram each have a legacy and a Go variant, and iMessage has Go and
 * cloud variants.
 */
package com.fenlavel.chat.booper.cnd.model

object ChatNetworks {
    val beeper = Network.Cloud.Beeper()
    val whatsApp = Network.Cloud.WhatsApp()
    val signal = Network.Cloud.Signal()

    val facebookLegacy = Network.Cloud.Facebook()
    val facebookGo = Network.Cloud.FacebookGo()

    val instagramLegacy = Network.Cloud.Instagram()
    val instagramGo = Network.Cloud.InstagramGo()

    val googleMessages = Network.Cloud.GoogleMessages()
    val googleChat = Network.Cloud.GoogleChat()

    val discord = Network.Cloud.Discord()
    val slack = Network.Cloud.Slack()

    val iMessageGo = Network.Cloud.IMessageGo()
    val iMessageCloud = Network.Cloud.IMessageCloud()

    val linkedIn = Network.Cloud.LinkedIn()
    val telegram = Network.Cloud.Telegram()
    val twitter = Network.Cloud.Twitter()
}
