/*
 * Abstract root for the result variants; its constructor takes a kind number and keeps no state.
 */
package api.model;

/**
 * Base of the result variants: APIError, NoneResult, UnitResult, RequestError and ResponseError.
 */
public abstract class ResultBase {

    protected ResultBase(int kind) {
    }
}
