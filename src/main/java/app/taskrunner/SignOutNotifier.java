/*
 * When run, it casts the holder's client to CustomEmojiSuggestionProvider and calls b on its
 * apiClient. The message names the apiClient's class and says it is disconnecting because it was
 * signed out. A client of any other type throws ClassCastException.
 */
package app.taskrunner;

import app.signin.ModelDownloadHandler;

public final class SignOutNotifier implements Runnable {
    public final ModelDownloadHandler holder;

    public SignOutNotifier(ModelDownloadHandler modelDownloadHandler) {
        this.holder = modelDownloadHandler;
    }

    @Override
    public final void run() {
        CustomEmojiSuggestionProvider client = (CustomEmojiSuggestionProvider) this.holder.client;
        String name = client.apiClient.getClass().getName();
        client.apiClient.b(name.concat(" disconnecting because it was signed out."));
    }
}
