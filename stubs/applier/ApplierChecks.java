// Stand-in: `ApplierChecks`, the name the app gives the runtime's invalidApplier (the failure a
// node's composable reports when the composer's applier is not the one it was written for), as
// its lowered code calls it. Java, so that callers in both languages reach it.
package applier;

public final class ApplierChecks {
    private ApplierChecks() {}

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    public static void reportMissingApplier() { invalidApplier(); }

    public static void missingApplier() { invalidApplier(); }

    public static void failInvalidApplier() { invalidApplier(); }
}
