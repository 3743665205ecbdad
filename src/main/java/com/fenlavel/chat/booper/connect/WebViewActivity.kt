/*
 * Hosts a full-screen web login for a chat bridge and hands the collected auth data back through
 * the activity result API. Callers launch it with GetAuthRequirements, which packs the bridge id,
 * type, app icon, optional serialized AuthRequirements and optional login process id into the
 * intent. onCreate wipes WebView storage and cookies and resolves the requirements. It then builds
 * a Compose scaffold whose body is a BridgeAuthWebView driven by a DynamicWebViewClient. When the
 * client reports a string map, the map is JSON-encoded into a RESULT_OK intent. Back press or the
 * close button ends with RESULT_CANCELED, which parseResult turns into null.
 */
package com.fenlavel.chat.booper.connect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebStorage

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.lowered.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.lowered.*
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView

import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.connect.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.connect.webview.BridgeAuthWebView
import com.fenlavel.chat.booper.connect.webview.Javascript
import com.fenlavel.chat.booper.connect.webview.NetworkArgsFactory
import com.fenlavel.chat.booper.connect.webview.client.DynamicWebViewClient

import app.auth.AuthRequirements
import app.json.Serializers
import com.fenlavel.chat.booper.ui.theme.BooperTheme as BeeperTheme

import java.util.UUID

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.android.ext.android.inject

class WebViewActivity : ComponentActivity() {

    /**
     * Queried by bridge type for the legacy fallback requirements and for the scripts, cookie
     * domain and cookie transformer handed to the web view client.
     */
    private val argsFactory = NetworkArgsFactory()

    private val analytics: Analytics by inject()

    /**
     * The canceled result must be set before super finishes the activity, or it would not reach
     * the caller.
     */
    override fun onBackPressed() {
        finishExceptionally()
        super.onBackPressed()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clear the webview storage and cookies
        WebStorage.getInstance().deleteAllData()
        // Cookie removal runs asynchronously with no completion callback; flush then writes the
        // cookie store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        CookieManager.allowFileSchemeCookies()

        // Throws NullPointerException if the extra is absent; createIntent below puts it into
        // every intent it builds.
        val bridgeType = intent.getStringExtra(EXTRA_BRIDGE_TYPE)!!
        val serializedAuthRequirements = intent.getStringExtra(EXTRA_AUTH_REQUIREMENTS)
        // The requirements are resolved in this order: decoded JSON extra, then legacy factory,
        // then RuntimeException. A present but malformed JSON string throws from decodeFromString
        // and never reaches the fallback.
        val authRequirements: AuthRequirements =
            serializedAuthRequirements?.let {
                Serializers.primarySerializer.decodeFromString(AuthRequirements.serializer(), it)
            }
                // Fall back to auth requirements built for the legacy API.
                ?: argsFactory.createAuthRequirementsForLegacyApi(bridgeType)
                ?: throw RuntimeException("Failed to create auth requirements for bridge_type $bridgeType")
        qs.a_2.a.m("WebViewActivity")
        qs.a_2.a.a("Bridge type: $bridgeType, auth requirements: $authRequirements")

        val url = authRequirements.url
        // 0 is the default when no icon was passed, and it leaves the title row empty (see the
        // check further down).
        val appIcon = intent.getIntExtra("app_icon", 0)

        // A new id is generated on every onCreate, so recreating the activity gives the client a
        // different value.
        val uuid = UUID.randomUUID().toString()
        // Null when the caller gave none, since createIntent only adds the extra for a non-null
        // id.
        val loginProcessId = intent.getStringExtra(EXTRA_LOGIN_PROCESS_ID)

        val bridgeId = intent.getStringExtra(EXTRA_BRIDGE_ID)!!

        // extractJs, wrapped by Javascript.asyncWrapper, is appended after the factory's
        // page-finished scripts when the client is built.
        val queuedEvaluateJavascript = mutableListOf<String>()
        authRequirements.extractJs?.let { queuedEvaluateJavascript.add(Javascript.asyncWrapper(it)) }

        // Only the first field with a source of type "request_header" named "Cookie" is picked
        // out; any later match stays in the field list.
        val cookieField =
            authRequirements.fields.firstOrNull { it.sources.any { it.type == "request_header" && it.name == "Cookie" } }
        var patchedAuthRequirements = authRequirements
        val cookieFieldName = cookieField?.id
        if (cookieFieldName != null) {
            // The cookie field is dropped from the requirements and handed to the client separately.
            val patchedFields = ArrayList(authRequirements.fields)
            // The list is copied into an ArrayList so that removeIf does not touch the list held
            // by authRequirements. Example: fields [a, c, b] where c is the cookie field become
            // [a, b], and "c" goes to the client as cookieFieldName.
            patchedFields.removeIf { it.id == cookieFieldName }
            // Only `fields` changes; url, userAgent, extractJs and waitForUrlPattern are carried
            // over unchanged.
            patchedAuthRequirements = AuthRequirements(
                authRequirements.url,
                patchedFields,
                authRequirements.userAgent,
                authRequirements.extractJs,
                authRequirements.waitForUrlPattern,
            )
        }

        setContent {
            BeeperTheme {
                // The body layers a primary-colored background box (zIndex -1) behind the rounded,
                // clipped web view.
                Scaffold(
                    modifier = WindowInsetsPadding_androidKt.c(Modifier),
                    topBar = {
                        TopAppBar(
                            title = {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = androidx.compose.foundation.layout.k_2.e,
                                    verticalAlignment = androidx.compose.ui.d_2.a_2.j,
                                ) {
                                    // The header is drawn only when the caller supplied an icon;
                                    // otherwise the bar shows just the close action.
                                    if (appIcon != 0) {
                                        NetworkLinkSheetHeader(appIcon, true)
                                    }
                                }
                            },
                            actions = {
                                IconButton({ finishExceptionally() }, content = closeIconContent)
                            },
                        )
                    },
                ) { innerPadding ->
                    Box(
                        Modifier
                                .fillMaxSize()
                                .padding(innerPadding)
                                .zIndex(-1f)
                        .background(MaterialTheme.colorScheme.primary, RectangleShape),
                    )

                    // The factory runs when the view is first created. It builds a client whose
                    // completion callback encodes the reported map and finishes with RESULT_OK.
                    AndroidView(
                        factory = { context ->
                            val userAgent = patchedAuthRequirements.userAgent
                            val customPageFinishedJavaScript =
                                argsFactory.androidCustomPageFinishedJavaScript(bridgeType)
                                    .plus(queuedEvaluateJavascript)
                            val customPageStartedJavascript =
                                argsFactory.androidCustomPageStartedJavascript(bridgeType)
                            val customCookieDomain =
                                argsFactory.androidCustomCookieDomain(bridgeType)
                            val cookieTransformer =
                                argsFactory.getCookieTransformer(bridgeType)
                            val webViewClient = DynamicWebViewClient(
                                bridgeType,
                                patchedAuthRequirements,
                                customPageFinishedJavaScript,
                                customPageStartedJavascript,
                                cookieTransformer,
                                customCookieDomain,
                                cookieFieldName,
                                analytics,
                                uuid,
                                loginProcessId,
                                bridgeId,
                            ) { data ->
                                finishSuccessfully(
                                    Serializers.primarySerializer.encodeToString(
                                        MapSerializer(String.serializer(), String.serializer()),
                                        data,
                                    )
                                )
                            }
                            BridgeAuthWebView(
                                context,
                                url,
                                userAgent,
                                webViewClient,
                                bridgeType,
                            )
                        },
                        modifier = (
                            r2_2.g(
                                WindowInsetsPadding_androidKt.b(Modifier)
                                    .fillMaxSize()
                                    .padding(innerPadding),
                                8,
                                10,
                            )).clip(
                            RoundedCornerShape(12),
                        ),
                    )
                }
            }
        }
    }

    /**
     * The data is encoded with the same map serializer that parseResult decodes with, so the two
     * sides must stay in step.
     */
    private fun finishSuccessfully(authData: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_AUTH_DATA, authData)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Returns the launching intent as result data; parseResult ignores the data for any non-OK
     * code.
     */
    private fun finishExceptionally() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    companion object {
        /**
         * These keys are shared by createIntent and onCreate; the "app_icon" key is written as a
         * literal on both sides instead.
         */
        private const val EXTRA_BRIDGE_ID = "bridge_id"
        private const val EXTRA_BRIDGE_TYPE = "bridge_type"

        /**
         * [AuthRequirements] serialized as a JSON string.
         */
        private const val EXTRA_AUTH_REQUIREMENTS = "auth_requirements"
        /**
         * Result-intent key for the JSON-encoded string map written by finishSuccessfully.
         */
        private const val EXTRA_AUTH_DATA = "auth_data"

        /**
         * Optional: present only when the launch input carried a login process id.
         */
        private const val EXTRA_LOGIN_PROCESS_ID = "login_process_id"
    }

    /**
     * Maps a network plus optional requirements to a launch intent, and maps the result to the
     * auth map, or null when the login was cancelled.
     */
    class GetAuthRequirements : ActivityResultContract<WebViewAuthRequirementsInput, Map<String, String>?>() {
        override fun createIntent(context: Context, input: WebViewAuthRequirementsInput): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_BRIDGE_ID, input.network.bridgeKey)
            intent.putExtra(EXTRA_BRIDGE_TYPE, input.network.beeperBridgeType)
            // When the requirements are omitted, onCreate falls back to the legacy requirements
            // for the bridge type.
            if (input.authRequirements != null) {
                val serialized = Serializers.primarySerializer.encodeToString(
                    AuthRequirements.serializer(),
                    input.authRequirements,
                )
                intent.putExtra(EXTRA_AUTH_REQUIREMENTS, serialized)
            }
            intent.putExtra("app_icon", input.network.appIcon)
            input.loginProcessId?.let { intent.putExtra(EXTRA_LOGIN_PROCESS_ID, it) }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, String>? {
            // Any non-OK code, including cancel via back press or the close button, yields null.
            if (resultCode != Activity.RESULT_OK) return null
            // Both the intent and the extra are required here, and a missing one throws;
            // finishSuccessfully always sets both.
            val json = intent!!.getStringExtra(EXTRA_AUTH_DATA)!!
            return Serializers.primarySerializer.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()),
                json,
            )
        }
    }
}

/**
 * A shared top-level lambda, used by the close action in the top bar.
 */
internal val closeIconContent: @Composable () -> Unit = {
    Icon(Icons.Outlined.Close, contentDescription = "close icon")
}
