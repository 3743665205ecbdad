/*
 * Success step that runs once a messaging token has been fetched. It saves the token, together
 * with a timestamp and the app version, to shared preferences under a key built from the app and
 * the scope. It then returns a completed task holding the token. When the token differs from the
 * cached one and the app is the default app, it also dispatches a NEW_TOKEN intent before
 * returning.
 */
package app.tasks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import appcore.AppInstance;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;

import tasking.PendingTask;
import tasking.SuccessStep;
import tasking.TaskResults;

public final class TokenReceiver implements SuccessStep {
    public final FirebaseMessaging messaging;
    public final String scope;
    public final a_2.a_3 cachedToken;

    public TokenReceiver(FirebaseMessaging firebaseMessaging, String scope, a_2.a_3 cachedToken) {
        this.messaging = firebaseMessaging;
        this.scope = scope;
        this.cachedToken = cachedToken;
    }

    @Override // tasking.SuccessStep
    public final PendingTask then(Object obj) {
        String prefix;
        FirebaseMessaging firebaseMessaging = this.messaging;
        String scope = this.scope;
        a_2.a_3 cachedToken = this.cachedToken;
        String token = (String) obj;
        a_2 store = FirebaseMessaging.c(firebaseMessaging.d);
        AppInstance app = firebaseMessaging.a;
        app.ensureActive();
        // The default app uses an empty key prefix, and every other app uses its storage key. For
        // example, the default app with scope "S" gets the key "|T|S|*".
        if ("[DEFAULT]".equals(app.name)) {
            prefix = "";
        } else {
            prefix = app.storageKey();
        }
        String version = firebaseMessaging.k.a();
        // Locking the store keeps this read-modify-write of preferences from interleaving with
        // other writers that also lock it.
        synchronized (store) {
            String entry = a_2.a_3.a(System.currentTimeMillis(), token, version);
            // When the encoded entry is null, nothing is written, but the token is still returned
            // below.
            if (entry != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(prefix + "|T|" + scope + "|*", entry);
                // commit writes synchronously, so the entry is on disk before the step returns.
                edit.commit();
            }
        }
        // An unchanged token skips the NEW_TOKEN broadcast. With no cached token, the token always
        // counts as new.
        if (cachedToken != null && token.equals(cachedToken.a)) {
            return TaskResults.completed(token);
        }
        AppInstance currentApp = firebaseMessaging.a;
        currentApp.ensureActive();
        // Only the default app dispatches NEW_TOKEN, and other apps just return the token.
        if ("[DEFAULT]".equals(currentApp.name)) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                currentApp.ensureActive();
                Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
            }
            Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
            intent.putExtra("token", token);
            new SenderIdentifierResult(firebaseMessaging.d).dispatch(intent);
        }
        return TaskResults.completed(token);
    }
}
