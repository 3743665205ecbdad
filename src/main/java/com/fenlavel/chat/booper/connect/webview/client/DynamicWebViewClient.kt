/*
 * Watches a WebView login flow and collects the values named by the auth requirements from
 * cookies, outgoing request headers and JSON passed in from page scripts, then hands them to
 * onReady. Each source writes into the authState flow and fills only fields that are still
 * missing. A collector started in init re-checks the state on every change and calls
 * submitAuthData once all required fields are present and the target URL has been seen.
 * onPageFinished also marks the target URL, logs cookie names, sends analytics, runs injected
 * scripts and, for the facebookgo bridge, routes some cookies into extra fields. An atomic flag
 * lets submission happen at most once per instance, because both the collector and onPageFinished
 * can trigger it.
 */
package com.fenlavel.chat.booper.connect.webview.client

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.auth.AuthRequirements
import app.auth.AuthRequirements.AuthField
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.connect.model.DynamicAuthData
import com.fenlavel.chat.booper.connect.webview.CookieDomain
import com.fenlavel.chat.booper.connect.webview.WebUtils
import com.fenlavel.chat.booper.util.CombineFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class DynamicWebViewClient(
    val bridgeType: String,
    private val authRequirements: AuthRequirements,
    private val onPageFinishedJs: List<String> = emptyList(),
    private val onPageStartedJs: List<String> = emptyList(),
    private val cookieTransformer: Map<String, (String) -> String> = emptyMap(),
    private val cookieDomains: Set<CookieDomain>,
    private val allCookiesStringId: String? = null,
    private val analytics: Analytics,
    private val sessionId: String,
    private val loginProcessId: String? = null,
    private val bridgeId: String = bridgeType,
    private val onReady: (Map<String, String>) -> Unit,
) : WebViewClient() {
    private val tag = DynamicWebViewClient::class.java.simpleName
    /**
     * The collector coroutine runs on the Default dispatcher, so submitAuthData and onReady may
     * run off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Set on the first submission and never cleared in this class, so onReady fires at most once
     * per client.
     */
    private val isSubmitting = AtomicBoolean(false)

    // Private for internal state tracking
    private val authState =
        MutableStateFlow(DynamicAuthData(fields = authRequirements.fields.associateWith { null }))

    /**
     * Holds the last logged set of cookie names for each domain URL, so a log line is written only
     * when that set changes.
     */
    private val observedCookiesByDomain = mutableMapOf<String, Set<String>>()
    /**
     * With no pattern, ".*" accepts any URL; matches() requires the whole URL to fit the pattern,
     * not just a substring.
     */
    private val targetUrlRegex: Regex =
        authRequirements.waitForUrlPattern?.toRegex() ?: Regex(".*")
    /**
     * Starts true when there is no pattern, so submission then depends only on the required fields
     * being filled.
     */
    private val hasEncounteredTargetUrl: AtomicBoolean =
        AtomicBoolean(authRequirements.waitForUrlPattern == null)

    init {
        // For Facebook GO, the initial extra fields are seeded from the required fields.
        if (bridgeType == "facebookgo") {
            // Extra fields start as a copy of the field map, with every value null, so the same
            // fields are also looked for as extra cookies.
            authState.update { it.copy(extraFields = it.fields) }
        }

        Timber.tag(tag)
            .d("Created DynamicWebViewClient for $bridgeType - Requirements: $authRequirements")
        Timber.tag(tag)
            .d("Looking for cookies in domains: $cookieDomains")

        //not started till launchIn
        CombineFlow({ data ->
            data as DynamicAuthData
            Timber.tag(tag).d("Auth state updated!")
            Timber.tag(tag).d("has all required info: ${data.hasAllRequiredInfo()}")
            Timber.tag(tag).d("has encountered target url: ${hasEncounteredTargetUrl.get()}")
            Timber.tag(tag)
                .d("missing fields: ${data.findMissingAuthFields().joinToString("\n") { it.id }}")

            // Both conditions are re-checked on each state change; submitAuthData checks the URL
            // again and ignores repeat calls.
            if (data.hasAllRequiredInfo() && hasEncounteredTargetUrl.get()) {
                submitAuthData()
            }
        }, authState).launchIn(scope)
    }

    private fun findFieldsInMap(
        field: AuthField,
        map: Map<String, String?>
    ): Pair<String, String>? {
        // Looks the value up by the field id in the JSON map; a hit returns from the whole
        // function, and the result is null when the id is absent or its value is null.
        field.sources.forEach { source ->
            map[field.id]?.let { value ->
                return field.id to value
            }
        }
        return null
    }

    private fun findHeadersInRequest(
        field: AuthField,
        request: WebResourceRequest?
    ): Pair<FieldName, FieldValue>? {
        val url = request?.url?.toString() ?: return null
        val headers = request.requestHeaders

        // Only request_header sources count; each source name is lowercased before the lookup, and
        // the first header found wins.
        field.sources
            .filter { it.type == "request_header" }
            .forEach { source ->
                headers[source.name.lowercase()]?.let { authHeader ->
                    return field.id to authHeader
                }
            }
        return null
    }

    private fun logObservedCookieNames() {
        // Re-reads cookie names for every configured domain after each page load; the names are
        // sorted so the comparison with the previous set ignores order.
        cookieDomains.forEach { domainSpec ->
            val cookieMap = WebUtils.cookieManagerCookiesToMap(domainSpec.url)
            val names = cookieMap.keys.toSortedSet()
            val prev = observedCookiesByDomain[domainSpec.url]
            if (prev != names) {
                observedCookiesByDomain[domainSpec.url] = names
                Timber.tag(tag).d("Cookies present for ${domainSpec.url}: $names")
            }
        }
    }

    private fun submitAuthData() {
        if (!hasEncounteredTargetUrl.get()) {
            Timber.tag(tag)
                .d("Not submitting auth data because we haven't encountered the target url of $targetUrlRegex yet")
            return
        }

        // getAndSet checks the flag and claims it in one atomic step, so two threads calling at
        // once cannot both reach onReady.
        if (!isSubmitting.getAndSet(true)) {
            // Unfilled fields are dropped. Each value goes through the transformer registered
            // under its field id, or stays unchanged if there is none, and is keyed by the
            // AuthField's id.
            val map = authState.value.fields.mapNotNull { (fieldName, fieldValue) ->
                fieldValue?.let { (authField, value) ->
                    val transformer =
                        cookieTransformer[authField] ?: { value -> value } // identity as default

                    fieldName.id to transformer.invoke(value)
                }
            }.toMap().toMutableMap()

            // When an id is given, adds one entry that joins the cookie header of every configured
            // domain with spaces and skips domains that have no cookies. For example, "a=1" and
            // "b=2" give "a=1 b=2 " before the trim and "a=1 b=2" after it.
            if (allCookiesStringId != null) {
                val allCookies = cookieDomains.fold("") { acc, cookiePair ->
                    val cookieString = CookieManager.getInstance().getCookie(cookiePair.url)
                        ?: return@fold acc
                    acc + cookieString + " "
                }
                map[allCookiesStringId] = allCookies.trim()
            }

            Timber.tag(tag)
                .d("Returning $bridgeType authData for ${authRequirements.url} - ${map.keys.joinToString(",")}")
            onReady(map)
        }
    }

    /**
     * Sends a navigation event to analytics for a page that finished loading.
     * The URL is truncated at the first "?" so query parameters are not recorded.
     */
    private fun trackNavigationForAnalytics(currentUrl: String?) {
        currentUrl ?: return

        // Strip query parameters.
        val sanitizedUrl = currentUrl.substringBefore('?')

        // Properties are built as pairs and spread into track; login_process_id is added only when
        // it is set. For example, "a/b?c=d" is recorded as "a/b".
        val props = buildList {
            add("webview_session_id" to sessionId)
            add("url" to sanitizedUrl)
            add("bridge_id" to bridgeId)
            loginProcessId?.let { add("login_process_id" to it) }
        }

        analytics.track("Cookie Login Navigation", *props.toTypedArray())
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true cancels the navigation; any other scheme falls back to the default
        // handling.
        val scheme = request?.url?.scheme?.lowercase()
        // Block app-handoffs for Slack so we stay inside the webview login flow.
        if (scheme == "slack") {
            Timber.tag(tag).d("Swallowing slack:// app-handoff to stay in web login flow")
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    fun findCookiesInPage(
        cookieField: AuthField,
        domain: String
    ): Pair<String, String>? {
        // Checks only cookie sources and reads the CookieManager map for the domain once per
        // source; it returns the first match as the field id paired with the value.
        cookieField.sources
            .filter { it.type == "cookie" }
            .forEach { source ->
                val cookieValue = WebUtils.cookieManagerCookiesToMap(domain)[source.name]
                if (cookieValue != null) {
                    return cookieField.id to cookieValue
                }
            }
        return null
    }

    fun handleAsyncJsonResult(json: JsonObject) {
        // Every JSON value must be a primitive, because jsonPrimitive throws for objects and
        // arrays; a JSON null becomes a null value. For example, {"token":"x"} gives token mapped
        // to x.
        val map = json.toMap().mapValues { (_, jsonElement) ->
            jsonElement.jsonPrimitive.contentOrNull
        }
        // Only fields that are still missing are filled, so a value found earlier is never
        // overwritten; the update wakes the collector started in init.
        authState.update { auth ->
            val currentFields: MutableMap<AuthField, Pair<FieldName, FieldValue>?> =
                auth.fields.toMutableMap()

            auth.findMissingAuthFields().forEach { field ->
                findFieldsInMap(field, map)?.let { authValue ->
                    currentFields[field] = authValue
                }
            }
            auth.copy(fields = currentFields)
        }


    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.tag(tag).d("Page finished loading - $url")

        // Setting the flag does not change authState, so no emission follows; submission is
        // therefore attempted here directly when all fields are already present.
        if (url != null && targetUrlRegex.matches(url)) {
            hasEncounteredTargetUrl.set(true)
            if (authState.value.hasAllRequiredInfo()) {
                submitAuthData()
            }
        }

        logObservedCookieNames()

        // Record the visited URL in analytics.
        trackNavigationForAnalytics(url)


        // These scripts run after every page load, in list order, with their results ignored; view
        // must be non-null at this point.
        onPageFinishedJs.forEach { js ->
            view!!.evaluateJavascript(js, null)
        }

        // Rebuilds the state from cookies: for each missing field, every domain is checked, and a
        // match on a later domain replaces one from an earlier domain.
        authState.update { auth ->
            val currentFields: MutableMap<AuthField, Pair<FieldName, FieldValue>?> =
                auth.fields.toMutableMap()
            val extraFields: MutableMap<AuthField, Pair<FieldName, FieldValue>?> =
                auth.extraFields.toMutableMap()

            auth.findMissingAuthFields().forEach { field ->
                //hack for facebook go
                cookieDomains.forEach { domain ->
                    when (domain.beeperBridgeType) {
                        "facebookgo" -> {
                            // For Facebook GO, we need to check if the url is a messenger flow
                            // If it's a messenger flow, we need to check if the cookie is a facebook cookie
                            // If it's a facebook cookie, we need to check if it's an extra field
                            if (authRequirements.url.contains("messenger") &&
                                domain.url.contains("facebook")
                            ) {
                                findCookiesInPage(field, domain.url)?.let { cookie ->
                                    Timber.tag(tag)
                                        .d("Found EXTRA cookie (a facebook cookie in a messenger flow) ${field.id} for ${domain.url}")
                                    extraFields[field] = cookie
                                }

                            } else {
                                findCookiesInPage(field, domain.url)?.let { cookie ->
                                    Timber.tag(tag)
                                        .d("Found relevant cookie ${field.id} for ${domain.url}")
                                    currentFields[field] = cookie

                                }
                            }
                        }

                        else -> {
                            Timber.tag(tag).d("Checking cookies for ${domain}.url")

                            findCookiesInPage(field, domain.url)?.let { cookie ->
                                Timber.tag(tag)
                                    .d("Found relevant cookie ${field.id} for ${domain.url}")
                                currentFields[field] = cookie
                            }
                        }
                    }


                }
            }
            DynamicAuthData(currentFields, extraFields)
        }

        // When extra fields are expected and all of them are present, the WebView navigates to the
        // requirements URL.
        if (authState.value.shouldCheckForExtraFields() && authState.value.hasAllExtraInfo()) {
            view!!.loadUrl(authRequirements.url)
        }

        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // These scripts run as each page starts loading, in list order, with their results
        // ignored.
        onPageStartedJs.forEach { js ->
            view!!.evaluateJavascript(js, null)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // WebView calls this for every resource request, usually off the main thread. Headers fill
        // only missing fields, and the default response is returned, so the request itself is not
        // altered.
        authState.update { auth ->
            val currentFields =
                auth.fields.toMutableMap()

            auth.findMissingAuthFields().forEach { field ->
                findHeadersInRequest(field, request)?.let {
                    currentFields[field] = it
                }
            }
            auth.copy(fields = currentFields)
        }
        return super.shouldInterceptRequest(view, request)
    }
}
