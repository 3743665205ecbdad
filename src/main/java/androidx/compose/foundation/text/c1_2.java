/*
 * Zero-argument function whose result depends on classId. Id 0 delegates to
 * CoreTextFieldKt$CoreTextField$5$1.c, id 1 evaluates a boolean for a TextLinkScope, and any other
 * id compares a float from a z2_2 with zero.
 */
package androidx.compose.foundation.text;

public final class c1_2 implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final Object $this_run;

    public c1_2(Object target, int classId) {
        this.classId = classId;
        this.$this_run = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CoreTextFieldKt$CoreTextField$5$1.c((androidx.compose.runtime.s3_2) this.$this_run);
            case 1:
                TextLinkScope textLinkScope = (TextLinkScope) this.$this_run;
                // A null scope yields false without building the n_2 helper.
                return textLinkScope != null
                        ? ((Boolean) new androidx.biometric.internal.n_2(textLinkScope, 3).invoke()).booleanValue()
                        : false;
            default:
                // The comparison is strict, so a value of exactly 0.0F gives false.
                return ((z2_2) this.$this_run).a.g() > 0.0F;
        }
    }
}
