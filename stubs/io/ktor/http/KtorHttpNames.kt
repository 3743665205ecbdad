// Stand-in: ktor-http (served) under the minified names the app's code gives it: h0_2 is Url,
// g0_2 the URLUtils file facade (b = Url(String)), E_2 the URLBuilder file facade (d = the
// vararg appendPathSegments: each segment is added after the builder's path, so two calls add
// two segments).
package io.ktor.http

typealias h0_2 = Url

object g0_2 {
    fun b(urlString: String): Url = Url(urlString)
}

object E_2 {
    fun d(builder: URLBuilder, vararg components: String): URLBuilder = builder.appendPathSegments(*components)
}
