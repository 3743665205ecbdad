/*
 * Click handler for one indexed item: runs the wrapped action, then passes its fixed index to
 * onSelect.
 */
package app.settings.compose;

public final class ActionLambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int index;

    public ActionLambda(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onSelect, int index) {
        this.action = action;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Order matters: onSelect is called only after action returns, and not at all if action
        // throws.
        this.action.invoke();
        this.onSelect.invoke(Integer.valueOf(this.index));
        return kotlin.Unit.INSTANCE;
    }
}
