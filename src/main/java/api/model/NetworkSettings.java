/*
 * A stateless value: equals accepts any NetworkSettings, and hashCode returns the constant 0 to
 * stay consistent with that equality.
 */
package api.model;

/**
 * The tunnel's network settings in a status reply. No member of it is read by the app, so no key
 * is modelled: the status decoder skips unknown keys, and all values compare equal.
 */
public final class NetworkSettings {
    public static final NetworkSettingsCompanion Companion = new NetworkSettingsCompanion();

    /**
     * NetworkSettingsSerializer always passes 0 here; with no elements, there is no required field
     * to check.
     */
    public NetworkSettings(int seen) {
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NetworkSettings;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "NetworkSettings()";
    }
}
