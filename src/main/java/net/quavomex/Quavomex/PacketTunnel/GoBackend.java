package net.quavomex.Quavomex.PacketTunnel;

import api.model.TunnelInstance;
import app.network.TunnelState;

/** The backend that brings a tunnel up and down; issue 5 (the native tunnel's stand-in) fills it. */
public final class GoBackend {

    public Object setState(Object initConfig, TunnelState state, Object config, TunnelInstance instance) {
        return null;
    }
}
