/*
 * Holds five nullable settings: two DNS-related switches, a primary and a secondary DNS server
 * string, and a log-collection switch. ConfigSerializer builds instances through the bitmask
 * constructor, which nulls any element the input did not contain. Other code can use the plain
 * five-argument constructor instead. equals, hashCode and toString cover all five fields in
 * declaration order.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;

public final class Config {

    public static final ConfigCompanion Companion = new ConfigCompanion();

    public final Boolean dnsOverrideEnabled;

    public final Boolean dnsTunnelEnabled;

    public final String primaryDNSServer;

    public final String secondaryDNSServer;

    public final Boolean logCollectionEnabled;

    /**
     * Bit 1 guards dnsOverrideEnabled, 2 dnsTunnelEnabled, 4 primaryDNSServer, 8
     * secondaryDNSServer and 16 logCollectionEnabled. For seen = 5 (binary 00101), only
     * dnsOverrideEnabled and primaryDNSServer keep their arguments and the rest become null. Bits
     * above 16 are ignored.
     */
    public Config(int seen, Boolean dnsOverrideEnabled, Boolean dnsTunnelEnabled, String primaryDNSServer, String secondaryDNSServer, Boolean logCollectionEnabled) {
        if ((seen & 1) == 0) {
            this.dnsOverrideEnabled = null;
        }
        else {
            this.dnsOverrideEnabled = dnsOverrideEnabled;
        }
        if ((seen & 2) == 0) {
            this.dnsTunnelEnabled = null;
        }
        else {
            this.dnsTunnelEnabled = dnsTunnelEnabled;
        }

        if ((seen & 4) == 0) {
            this.primaryDNSServer = null;
        }
        else {
            this.primaryDNSServer = primaryDNSServer;
        }

        if ((seen & 8) == 0) {
            this.secondaryDNSServer = null;
        }
        else {
            this.secondaryDNSServer = secondaryDNSServer;
        }

        if ((seen & 16) == 0) {
            this.logCollectionEnabled = null;
        }
        else {
            this.logCollectionEnabled = logCollectionEnabled;
        }

    }

    /**
     * Compares field by field with null-aware equality, so two configs with every field null are
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Config)) {
            return false;
        }
        Config other = (Config) o;
        if (!Intrinsics.areEqual(this.dnsOverrideEnabled, other.dnsOverrideEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dnsTunnelEnabled, other.dnsTunnelEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryDNSServer, other.primaryDNSServer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryDNSServer, other.secondaryDNSServer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logCollectionEnabled, other.logCollectionEnabled)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the five hashes with multiplier 31, with null counting as 0. For a config where
     * only logCollectionEnabled is Boolean.TRUE, the result is 1231, the hash of true, since every
     * earlier term is 0.
     */
    @Override
    public final int hashCode() {
        Boolean dnsOverrideEnabled = this.dnsOverrideEnabled;
        int logHash = 0;
        int overrideHash;
        if (dnsOverrideEnabled == null) {
            overrideHash = 0;
        }
        else {
            overrideHash = dnsOverrideEnabled.hashCode();
        }

        Boolean dnsTunnelEnabled = this.dnsTunnelEnabled;
        int tunnelHash;
        if (dnsTunnelEnabled == null) {
            tunnelHash = 0;
        }
        else {
            tunnelHash = dnsTunnelEnabled.hashCode();
        }

        String primaryDNSServer = this.primaryDNSServer;
        int primaryHash;
        if (primaryDNSServer == null) {
            primaryHash = 0;
        }
        else {
            primaryHash = primaryDNSServer.hashCode();
        }

        String secondaryDNSServer = this.secondaryDNSServer;
        int secondaryHash;
        if (secondaryDNSServer == null) {
            secondaryHash = 0;
        }
        else {
            secondaryHash = secondaryDNSServer.hashCode();
        }

        Boolean logCollectionEnabled = this.logCollectionEnabled;
        if (logCollectionEnabled != null) {
            logHash = logCollectionEnabled.hashCode();
        }

        return (((((overrideHash * 31 + tunnelHash) * 31 + primaryHash) * 31 + secondaryHash) * 31) + logHash);
    }

    @Override
    public final String toString() {
        return "Config(dnsOverrideEnabled=" + this.dnsOverrideEnabled + ", dnsTunnelEnabled=" + this.dnsTunnelEnabled + ", primaryDNSServer=" + this.primaryDNSServer
                + ", secondaryDNSServer=" + this.secondaryDNSServer + ", logCollectionEnabled=" + this.logCollectionEnabled + ")";
    }

    /**
     * Stores every argument directly, with no bitmask, and null arguments stay null. The result is
     * the same as the bitmask constructor with seen = 31.
     */
    public Config(Boolean dnsOverrideEnabled, Boolean dnsTunnelEnabled, String primaryDNSServer, String secondaryDNSServer, Boolean logCollectionEnabled) {
        this.dnsOverrideEnabled = dnsOverrideEnabled;
        this.dnsTunnelEnabled = dnsTunnelEnabled;
        this.primaryDNSServer = primaryDNSServer;
        this.secondaryDNSServer = secondaryDNSServer;
        this.logCollectionEnabled = logCollectionEnabled;
    }
}
