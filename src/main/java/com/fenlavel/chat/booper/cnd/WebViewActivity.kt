/*
 * Runs an in-app web sign-in for one chat network and hands the captured credentials back to the
 * screen that launched it. GetAuthRequirements builds the launch intent with the extras
 * "chat_network", "app_icon" and "url". onCreate clears WebView storage and cookies, then shows a
 * top bar and a BridgeAuthWebView whose start URL and client are chosen by the network key. When a
 * client reports auth data, finishSuccessfully returns it as a bson-encoded string with RESULT_OK,
 * and parseResult decodes it with the serializer that matches the same key; the back arrow and
 * system back return RESULT_CANCELED, which parseResult turns into null.
 */
package com.fenlavel.chat.booper.cnd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.cnd.model.BridgeAuthData
import com.fenlavel.chat.booper.cnd.model.FacebookAuthData
import com.fenlavel.chat.booper.cnd.model.GoogleChatAuthData
import com.fenlavel.chat.booper.cnd.model.GoogleMessagesAuthData
import com.fenlavel.chat.booper.cnd.model.InstagramAuthData
import com.fenlavel.chat.booper.cnd.model.LinkedInAuthData
import com.fenlavel.chat.booper.cnd.model.SlackAuthData
import com.fenlavel.chat.booper.cnd.model.TwitterAuthData
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.connect.webview.BridgeAuthWebView
import com.fenlavel.chat.booper.cnd.webview.client.FacebookWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.GoogleChatWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.GoogleMessagesWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.InstagramWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.LinkedInWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.SlackWebViewClient
import com.fenlavel.chat.booper.cnd.webview.client.TwitterWebViewClient
import logging.LogFactory
import org.koin.android.ext.android.get

/**
 * Hosts a single sign-in attempt and ends with either RESULT_OK plus "auth_data" or
 * RESULT_CANCELED.
 */
class WebViewActivity : ComponentActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Web storage and cookies are wiped before the web view is created, so each sign-in starts
        // without a session left by an earlier account.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // removeAllCookies is passed no callback, and flush asks the cookie store to write the
        // cleared state out.
        CookieManager.getInstance().flush()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Static call that permits cookies for file-scheme URLs.
        CookieManager.allowFileSchemeCookies()
        // The "chat_network" extra is required, and the !! throws if the activity is started
        // without it; GetAuthRequirements always sets it.
        val networkProtocol = intent.getStringExtra("chat_network")!!
        // May be null: only "local-megafacebook" and "local-megainstagram" read it, and both
        // unwrap it with !!, so for those keys a missing URL crashes in the factory.
        val url = intent.getStringExtra("url")
        val appIcon = intent.getIntExtra("app_icon", 0)

        setContent {
            Scaffold(topBar = {
                TopAppBar(title = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // With appIcon == 0 the centered title row shows nothing, so the bar holds
                        // only the back action.
                        if (appIcon != 0) {
                            NetworkLinkSheetHeader(iconId = appIcon, forWebView = true)
                        }
                    }
                }, actions = {
                    IconButton(onClick = { finishExceptionally() }) {
                        // Icon button in the app bar's actions slot that cancels through
                        // finishExceptionally instead of navigating inside the web view.
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.KeyboardArrowLeft, contentDescription = "Back"
                        )
                    }
                })
            }) { innerPadding ->
                // Colored backdrop drawn behind the web view
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .zIndex(-1f)
                        .background(MaterialTheme.colorScheme.primary)
                )
                // The factory runs when the view is first created and picks the start URL and web
                // view client from the network key; each key here must have a matching branch in
                // parseResult or a successful login throws there.
                AndroidView(
                    factory = { context ->
                        when (networkProtocol) {
                            "googlechat" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://accounts.google.com/AccountChooser?continue=https://chat.google.com/",
                                client = GoogleChatWebViewClient { token: GoogleChatAuthData ->
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            GoogleChatAuthData.serializer(), token
                                        )
                                    )
                                })

                            "gmessages" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://accounts.google.com/AccountChooser?continue=https://messages.google.com/web/config",
                                client = GoogleMessagesWebViewClient {
                                    // Each client's callback turns its typed auth data into a
                                    // string with the matching serializer, because the intent
                                    // extra carries a String and parseResult decodes it by the
                                    // same network key.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            GoogleMessagesAuthData.serializer(), it
                                        )
                                    )
                                })

                            "facebookgo" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://www.facebook.com",
                                client = FacebookWebViewClient {
                                    // "facebookgo" and "local-megafacebook" share
                                    // FacebookWebViewClient and FacebookAuthData and differ only
                                    // in the start URL, which is fixed here and taken from the
                                    // "url" extra below.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            FacebookAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "local-megafacebook" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = url!!,
                                client = FacebookWebViewClient {
                                    // Same encoding as the "facebookgo" branch, so parseResult
                                    // decodes both keys with FacebookAuthData.serializer().
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            FacebookAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "instagramgo" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://www.instagram.com",
                                client = InstagramWebViewClient(
                                    analytics = get<Analytics>(),
                                ) {
                                    // The Instagram client is the only one that receives
                                    // Analytics, fetched from Koin with get when the factory runs.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            InstagramAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "local-megainstagram" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = url!!,
                                client = InstagramWebViewClient(
                                    analytics = get<Analytics>(),
                                ) {
                                    // Mirrors "instagramgo" but starts at the caller-supplied URL;
                                    // the result is decoded as InstagramAuthData for both keys.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            InstagramAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "twitter" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://www.twitter.com/login",
                                client = TwitterWebViewClient {
                                    // Encodes TwitterAuthData; parseResult's "twitter" branch
                                    // reverses this.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            TwitterAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "linkedin" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://www.linkedin.com/login",
                                client = LinkedInWebViewClient {
                                    // Encodes LinkedInAuthData; parseResult's "linkedin" branch
                                    // reverses this.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            LinkedInAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            "slackgo" -> BridgeAuthWebView(
                                context = context,
                                initAuthUrl = "https://www.slack.com/signin",
                                client = SlackWebViewClient {
                                    // Encodes SlackAuthData; parseResult's "slackgo" branch
                                    // reverses this.
                                    finishSuccessfully(
                                        com.fenlavel.database.persistent.serialization.bson.encodeToString(
                                            SlackAuthData.serializer(), it
                                        )
                                    )
                                },
                            )

                            else -> {
                                // An unknown key is logged with its value before throwing, since
                                // the bare IllegalStateException carries no message.
                                LogFactory.instance.error("Invalid AuthViewType: $networkProtocol")
                                // Throwing inside the AndroidView factory ends the activity with
                                // an exception rather than a result.
                                throw IllegalStateException()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(horizontal = 8.dp, vertical = 10.dp)
                        .clip(RoundedCornerShape(12))
                )
            }
        }
    }

    /**
     * Sends back the launching intent as the result data; parseResult ignores the data for any
     * non-OK code, so the caller just gets null.
     */
    private fun finishExceptionally() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Builds a fresh result intent carrying only the network key and the encoded auth data.
     */
    private fun finishSuccessfully(authData: String) {
        val resultIntent = Intent().apply {
            // The key is copied from the launching intent because parseResult needs it to choose
            // the serializer for "auth_data".
            putExtra("chat_network", intent.getStringExtra("chat_network"))
            putExtra("auth_data", authData)
        }
        // RESULT_OK is set only here, so a non-null BridgeAuthData reaches the caller only after a
        // client callback fires.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * System back follows the same path as the top-bar arrow, so the caller sees RESULT_CANCELED.
     */
    override fun onBackPressed() {
        // The cancel result is set before the superclass handles back, so it is in place when the
        // activity closes.
        finishExceptionally()
        super.onBackPressed()
    }

    /**
     * Typed launch contract: input gives the network's bridgeKey, app icon and optional URL;
     * output is the decoded auth data, or null on cancel.
     */
    class GetAuthRequirements : ActivityResultContract<WebViewAuthRequirementsInput, BridgeAuthData?>() {
        override fun createIntent(context: Context, input: WebViewAuthRequirementsInput): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                // bridgeKey becomes "chat_network", so its values must be among the keys matched
                // in onCreate and parseResult.
                putExtra("chat_network", input.network.bridgeKey)
                putExtra("app_icon", input.network.appIcon)
                // input.url may be null; only the "local-mega" keys need it.
                putExtra("url", input.url)
            }
        }

        /**
         * Turns the activity result back into a typed BridgeAuthData by reading the network key
         * and encoded data that finishSuccessfully put in the intent.
         */
        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): BridgeAuthData? {
            // Any code other than RESULT_OK gives null, e.g. RESULT_CANCELED from the back arrow,
            // regardless of the intent.
            return if (resultCode != Activity.RESULT_OK) null
            else {
                // With RESULT_OK the intent and both extras are assumed present, as
                // finishSuccessfully always sets them; a missing one throws on !!.
                val networkProtocol = intent!!.getStringExtra("chat_network")!!
                val rawData = intent.getStringExtra("auth_data")!!
                // The key selects the serializer used to encode: e.g. "local-megainstagram"
                // decodes with InstagramAuthData.serializer(), the same as "instagramgo", and an
                // unknown key throws.
                when (networkProtocol) {
                    "facebookgo" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        FacebookAuthData.serializer(), rawData
                    )

                    "local-megafacebook" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        FacebookAuthData.serializer(), rawData
                    )

                    "googlechat" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        GoogleChatAuthData.serializer(), rawData
                    )

                    "gmessages" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        GoogleMessagesAuthData.serializer(), rawData
                    )

                    "instagramgo" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        InstagramAuthData.serializer(), rawData
                    )

                    "local-megainstagram" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        InstagramAuthData.serializer(), rawData
                    )

                    "twitter" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        TwitterAuthData.serializer(), rawData
                    )

                    "slackgo" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        SlackAuthData.serializer(), rawData
                    )

                    "linkedin" -> com.fenlavel.database.persistent.serialization.bson.decodeFromString(
                        LinkedInAuthData.serializer(), rawData
                    )

                    else -> throw IllegalStateException()
                }
            }
        }
    }
}
