/*
 * Adapts an androidx Consumer to configuration changes: each accepted object is cast to
 * Configuration and passed, with the captured channel, to the onConfigurationChanged helper.
 */
package com.fenlavel.chat.booper.util;

import android.content.res.Configuration;

public final class ConfigurationConsumer implements androidx.core.util.Consumer {
    public final kotlinx.coroutines.channels.n_2 channel;

    public ConfigurationConsumer(kotlinx.coroutines.channels.n_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void accept(Object obj) {
        UiExtensionsKt$isSystemInDarkTheme$1.onConfigurationChanged(this.channel, (Configuration) obj);
    }
}
