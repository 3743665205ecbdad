/*
 * Wraps a ktor HttpResponse as an Error, with a message naming its status code.
 */
package com.fenlavel.chat.booper.services

import io.ktor.client.statement.HttpResponse

class HttpError(
	val response: HttpResponse,
	message: String = "HTTP Error ${response.status.value}",
) : Error(message)
