// Stand-in: `Strings`, the name the app gives a class R8 merged from library string helpers:
// concat = Kotlin's string plus (a null left side reads "null"), lowercase = Kotlin's lowercase
// (Locale.ROOT), stringRes / stringResource = Compose's stringResource run from the passed Composer.
package layoututil;

import androidx.compose.runtime.Composer;

public final class Strings {
    private Strings() {}

    public static String concat(Object left, Object right) {
        return String.valueOf(left) + right;
    }

    public static String lowercase(String value) {
        return value.toLowerCase(java.util.Locale.ROOT);
    }

    public static String stringRes(Composer composer, int id) {
        return resources.StringResources.stringResource(id, composer, 0);
    }

    public static String stringResource(Composer composer, int id) {
        return stringRes(composer, id);
    }
}
