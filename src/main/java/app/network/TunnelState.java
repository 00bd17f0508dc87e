/*
 * TunnelManager passes UP when it starts the tunnel.
 */
package app.network;

/**
 * State asked of the tunnel backend.
 */
public enum TunnelState {
    DOWN,
    UP,
    TOGGLE
}
