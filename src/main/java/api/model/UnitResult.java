/*
 * ResultBase subclass with a shared instance built by passing 0 as kind.
 */
package api.model;

public final class UnitResult extends ResultBase {
    public static final UnitResult instance = new UnitResult(0);

    public UnitResult(int kind) {
        super(kind);
    }
}
