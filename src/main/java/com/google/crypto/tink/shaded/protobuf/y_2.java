package com.google.crypto.tink.shaded.protobuf;

/**
 * A message builder as app.codec.ProtoConverter drives it: c is the message being built, e()
 * readies it for a write and b() hands it out. The b4 messages are built in place and handed out
 * only by b(), so e() has nothing to copy.
 */
public final class y_2 {
    public final Object c;

    public y_2(Object message) {
        this.c = message;
    }

    public void e() {
    }

    public Object b() {
        return this.c;
    }
}
