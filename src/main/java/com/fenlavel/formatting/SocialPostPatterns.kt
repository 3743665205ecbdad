/*
 * Regexes for MessagePreviewFormatter. UrlPatterns must fit the whole message, LinkPatterns
 * capture the text before a link in group 1, and username patterns capture what lies between com/
 * and /status.
 */
package com.fenlavel.formatting

object SocialPostPatterns {
    val instagramPostPattern = Regex(".*https://(www\\.)?instagram.com/p/.*")
    val xStatusUrlPattern = Regex(".*https://(www\\.)?x\\.com/.*/status/.*")
    val xStatusLinkPattern = Regex("(.*)(https://(www\\.)?x\\.com/[A-Za-z0-9_]+/status/[0-9]+)")
    val xUsernamePattern = Regex("com/(.*)/status")
    val twitterStatusUrlPattern = Regex(".*https://(www\\.)?twitter\\.com/.*/status/.*")
    val twitterStatusLinkPattern = Regex("(.*)(https://(www\\.)?twitter\\.com/[A-Za-z0-9_]+/status/[0-9]+)")
    val twitterUsernamePattern = Regex("com/(.*)/status")
}
