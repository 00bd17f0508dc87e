package api.model;

/**
 * Continuation generated for a suspend function of {@link AuthManager}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class RepoContinuation3 extends j4.b_2 {

    public Object result;
    public int label;

    /**
     * Sets the sign bit of label and keeps its low bits, then re-enters refresh with this object.
     */
    public RepoContinuation3(AuthManager owner, j4.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final AuthManager owner;
    public AuthManager state;
    public AuthToken token;

    @Override
    public final Object c(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
