package altevia;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * A lambda function content invokable.
 *
 */
public final class StringContentInvoker implements Function2 {
    /**
     * The parent modifier.
     */
    public final Modifier modifier;
    /**
     * The displayed content.
     */
    public final String text;
    /**
     * The enabled flag.
     */
    public final boolean enabled;
    /**
     * The flags.
     */
    public final int flags;
    /**
     * The count.
     */
    public final int count;

    /**
     * Constructs a new instance of {@code String Content Invoker}.
     *
     * @param modifier the modifier
     * @param text the displayed content
     * @param enabled the enabled flag
     * @param flags the flags
     * @param count the count
     */
    public StringContentInvoker(final Modifier modifier, final String text, final boolean enabled, final int flags,
                                final int count) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(final Object composer, final Object unused) {
        // Bit 0 is forced on before the flags go to updateChangedFlags: for example, flags 6
        // becomes 7, and 7 stays 7. The composer argument must be a Composer or the cast throws.
        ContactSearchStateHolder.ContactSearch(modifier, text, enabled,
                (Composer) composer, StringResources.updateChangedFlags(flags | 1), count);
        // Always returns Unit; the second invoke argument is never read.
        return Unit.INSTANCE;
    }
}
