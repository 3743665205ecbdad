// Stand-in: `Preconditions`, the name the app gives the failure helpers R8 merged from its
// libraries: checkNotNull is Kotlin's null check (a null throws NullPointerException);
// throwIllegalArgument / require / fail / requirementFailed throw IllegalArgumentException with
// the message (Compose's throwIllegalArgumentException, as requirePrecondition calls it).
package precondition;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static void throwIllegalArgument(String message) { throw new IllegalArgumentException(message); }

    public static void require(String message) { throwIllegalArgument(message); }

    public static void fail(String message) { throwIllegalArgument(message); }

    public static void requirementFailed(String message) { throwIllegalArgument(message); }
}
