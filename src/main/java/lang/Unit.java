package lang;

/** The unit value as the Room DAO code names it. */
public final class Unit {
    public static final Unit a = new Unit();

    private Unit() {
    }
}
