/*
 * Checked exception that hands any number of values to its catcher through args.
 */
package app.network;

public final class ArgsException extends Exception {
    public final Object[] args;

    public ArgsException(Object... args) {
        this.args = args;
    }
}
