package altevia;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * A lambda function invokable.
 *
 */
public final class ModifierLambdaInvoker implements Function2 {
    /**
     * The modifier.
     */
    public final Modifier modifier;
    /**
     * The timeout.
     */
    public final long timeout;
    /**
     * The width fraction.
     */
    public final float widthFraction;
    /**
     * The height fraction.
     */
    public final float heightFraction;

    /**
     * Constructs a new instance of {@code Modifier Lambda Invoker}.
     *
     * @param modifier the modifier
     * @param timeout the timeout
     * @param widthFraction the width fraction
     * @param heightFraction the height fraction
     * @param unused not used
     */
    public ModifierLambdaInvoker(final Modifier modifier, final long timeout, final float widthFraction,
                                 final float heightFraction, final int unused) {
        // The fifth constructor argument is not kept.
        this.modifier = modifier;
        this.timeout = timeout;
        this.widthFraction = widthFraction;
        this.heightFraction = heightFraction;
    }

    @Override
    public final Object invoke(final Object composer, final Object unused) {
        // The first argument must be a Composer or the cast throws; the second argument is
        // ignored. The changed flags are always built from the fixed value 3511, not from any
        // field.
        DotPatternBox.DotPattern(modifier, timeout, widthFraction, heightFraction,
                (Composer) composer, StringResources.updateChangedFlags(3511));
        // Always returns Unit, since there is no result to report.
        return Unit.INSTANCE;
    }
}
