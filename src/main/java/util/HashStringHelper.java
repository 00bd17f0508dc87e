/*
 * Provides two steps that model classes chain together when they hash and print themselves.
 */
package util;

/**
 * String and hash steps shared by the model classes' hashCode and toString.
 */
public final class HashStringHelper {

    private HashStringHelper() {
    }

    /**
     * One step of the 31-multiplier hash fold: (hash + value.hashCode()) * multiplier.
     */
    public static int combineHash(String value, int hash, int multiplier) {
        // Adds before it multiplies. For hash 0, the string "a" (hashCode 97) and multiplier 31:
        // (0 + 97) * 31 = 3007. A null value throws NullPointerException, and overflow wraps as
        // int arithmetic does.
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Appends value and suffix to the builder and returns the finished string.
     */
    public static String appendAndFinish(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
