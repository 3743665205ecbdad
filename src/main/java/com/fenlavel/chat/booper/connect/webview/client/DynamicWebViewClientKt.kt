/*
 * Names the strings used for script code, field ids and field values.
 */
package com.fenlavel.chat.booper.connect.webview.client

typealias JsCode = String
internal typealias FieldName = String
typealias FieldValue = String
