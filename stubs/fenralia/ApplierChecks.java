// Stand-in: the runtime's invalidApplier under the name the app gives it here (see
// applier.ApplierChecks).
package fenralia;

public final class ApplierChecks {
    private ApplierChecks() {}

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    public static void reportMissingApplier() { invalidApplier(); }

    public static void missingApplier() { invalidApplier(); }

    public static void failInvalidApplier() { invalidApplier(); }
}
