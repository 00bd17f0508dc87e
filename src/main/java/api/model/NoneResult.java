/*
 * ResultBase subclass whose static instance passes 0 as kind to ResultBase.
 */
package api.model;

public final class NoneResult extends ResultBase {
    public static final NoneResult instance = new NoneResult(0);

    public NoneResult(int kind) {
        super(kind);
    }
}
