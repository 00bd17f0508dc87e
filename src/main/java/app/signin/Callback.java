/*
 * Reports a single outcome as onSuccess or onFailure, with no data attached.
 */
package app.signin;

public interface Callback {
    void onFailure();

    void onSuccess();
}
