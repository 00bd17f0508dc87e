package api.model;

/**
 * Continuation generated for a suspend function of {@link AuthManager}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class RepoContinuation extends j4.b_2 {

    public Object result;
    public int label;

    public RepoContinuation(AuthManager owner, j4.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final AuthManager owner;
    public AuthManager state;

    @Override
    public final Object c(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters fetch with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
