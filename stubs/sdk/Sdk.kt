// Stand-in for the chat SDK binding's package class sdk.Sdk (the native library can't be had; the
// tree's sdk/Sdk.java only declares native methods): it configures the local SDK of
// LocalBeeperAPI.kt against the local server of LocalServer.kt, and keeps the build values that
// the native side kept.
package sdk

import java.io.File

object Sdk {
    const val EventBridgeLoginCancelled = "Bridge Login Cancelled"
    const val EventBridgeLoginStarted = "Bridge Login Started"
    const val EventBridgeLoginStepCompleted = "Bridge Login Step Completed"

    private var allowCreateTestSDKs = false
    private var buildTime = ""
    private var gitCommit = ""
    private var gitBranch = ""

    @JvmStatic
    fun touch() {
    }

    /**
     * The SDK of one device: its session and sync state live in [dataDir]; the server it talks to
     * is named after [homeserver] and kept beside it. [id] names the device for new sessions.
     */
    @JvmStatic
    fun getAndConfigureBeeperSDK(
        dataDir: String,
        id: String?,
        homeserver: String?,
        trackingID: String?,
        deviceID: String?,
        pickleKey: String?,
        useCrypto: Boolean,
        useBridges: Boolean,
        preloadBridges: Boolean,
        eventHandler: SDKCallbacks?,
        logger: Logger?,
    ): BeeperAPI = LocalBeeperAPI(File(dataDir), homeserver.orEmpty(), id?.takeIf { it.isNotBlank() } ?: "Android", useBridges, eventHandler, logger)

    @JvmStatic
    fun newBeeperSDKForTests(
        dataDir: String,
        id: String?,
        homeserver: String?,
        trackingID: String?,
        deviceID: String?,
        pickleKey: String?,
        useCrypto: Boolean,
        useBridges: Boolean,
        preloadBridges: Boolean,
        eventHandler: SDKCallbacks?,
        logger: Logger?,
    ): BeeperAPI {
        check(allowCreateTestSDKs) { "Test SDKs are not allowed; call setAllowCreateTestSDKs(true) first" }
        return getAndConfigureBeeperSDK(dataDir, id, homeserver, trackingID, deviceID, pickleKey, useCrypto, useBridges, preloadBridges, eventHandler, logger)
    }

    @JvmStatic fun setAllowCreateTestSDKs(b: Boolean) { allowCreateTestSDKs = b }
    @JvmStatic fun getAllowCreateTestSDKs(): Boolean = allowCreateTestSDKs
    @JvmStatic fun setBuildTime(s: String) { buildTime = s }
    @JvmStatic fun setGitCommit(s: String) { gitCommit = s }
    @JvmStatic fun setGitBranch(s: String) { gitBranch = s }
    @JvmStatic fun getBuildTime(): String = buildTime
    @JvmStatic fun getGitCommit(): String = gitCommit
    @JvmStatic fun getGitBranch(): String = gitBranch

    /** The native side crashed the process on purpose (to test crash reports); here the thread dies. */
    @JvmStatic
    fun segfault(): Unit = throw Error("SDK segfault requested")

    @JvmStatic
    fun crash(): Unit = throw RuntimeException("SDK crash requested")

    /** HTML of a formatted message as Markdown: emphasis, code, links, lists, breaks. */
    @JvmStatic
    fun htmlToMarkdown(html: String): String {
        var s = html
        val rules = listOf(
            Regex("(?i)<br\\s*/?>") to "\n",
            Regex("(?i)</p>\\s*<p>") to "\n\n",
            Regex("(?i)</?p>") to "",
            Regex("(?i)<(strong|b)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL) to "**$2**",
            Regex("(?i)<(em|i)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL) to "_$2_",
            Regex("(?i)<(del|s|strike)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL) to "~~$2~~",
            Regex("(?i)<pre><code[^>]*>(.*?)</code></pre>", RegexOption.DOT_MATCHES_ALL) to "```\n$1\n```",
            Regex("(?i)<code>(.*?)</code>", RegexOption.DOT_MATCHES_ALL) to "`$1`",
            Regex("(?i)<a\\s+href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL) to "[$2]($1)",
            Regex("(?i)<li>(.*?)</li>", RegexOption.DOT_MATCHES_ALL) to "- $1\n",
            Regex("(?i)</?(ul|ol)>") to "",
            Regex("(?i)<blockquote>(.*?)</blockquote>", RegexOption.DOT_MATCHES_ALL) to "> $1\n",
            Regex("<[^>]+>") to "",
        )
        for ((re, to) in rules) s = re.replace(s, to)
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim()
    }
}
