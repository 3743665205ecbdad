/*
 * Maps external chat and social app ids to builders of ACTION_VIEW intents that open a contact in
 * that app. Each entry's builder takes an optional instance id and a linked id. WhatsApp and
 * Signal put the instance id into an app deep-link scheme, while the others put the linked id into
 * a web profile URL.
 */
package com.fenlavel.util

import android.content.Intent
import android.net.Uri

enum class SupportedExternalApps(
    val id: String,
    val intentBuilder: (instanceId: String?, linkedId: String) -> Intent?,
) {
    WHATSAPP(
        id = "whatsapp",
        intentBuilder = { instanceId, _ ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("whatsapp://send?phone=$instanceId") }
        },
    ),
    /**
     * Returns null instead of an intent when instanceId is null, so callers must handle a missing
     * intent; linkedId is not used here.
     */
    SIGNAL(
        id = "signal",
        intentBuilder = { instanceId, linkedId ->
            if (instanceId == null) {
                null
            } else {
                Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("sgnl://signal.me/#p/$instanceId") }
            }
        },
    ),
    INSTAGRAM(
        id = "instagram",
        intentBuilder = { _, linkedId ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://instagram.com/$linkedId") }
        }
    ),
    TELEGRAM(
        id = "telegram",
        intentBuilder = { _, linkedId ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://t.me/$linkedId") }
        }
    ),
    TWITTER(
        id = "twitter",
        intentBuilder = { _, linkedId ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://x.com/$linkedId") }
        }
    ),
    LINKEDIN(
        id = "linkedin",
        intentBuilder = { _, linkedId ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://linkedin.com/in/$linkedId") }
        }
    );

    companion object {
        /**
         * Lookup table from id to entry: for example, entriesById["telegram"] is TELEGRAM, and an
         * unknown id gives null.
         */
        val entriesById = entries.associateBy { it.id }
    }
}
