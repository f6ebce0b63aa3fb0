package m1;

/** Hilt's Preconditions under its renamed name. */
public class a_2 {
    public static void c(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
