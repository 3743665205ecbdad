package androidx.activity

/**
 * Back callback that starts enabled and hands each back press to [d].
 */
public class i0_2(
    @JvmField public val d: Function1<e0_2, Unit>,
) : e0_2(true) {
    /**
     * Passes this callback itself to d, so d can act on the callback that received the press.
     */
    public override fun b() {
        d.invoke(this)
    }
}
