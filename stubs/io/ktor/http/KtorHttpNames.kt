// Stand-in: ktor-http (served) under the minified names the app's code gives it: h0_2 is Url,
// g0_2 the URLUtils file facade (b = Url(String)).
package io.ktor.http

typealias h0_2 = Url

object g0_2 {
    fun b(urlString: String): Url = Url(urlString)
}
