/*
 * Holds a generic API reply with six nullable elements: a payload of type T, success and error
 * flags, a message, a numeric status and a stack string. APIResponseSerializer builds instances
 * through the bitmask constructor, passing a mask of the elements it actually read, and any
 * element whose bit is clear is stored as null. Equality, hashing and text form cover all six
 * elements. The serializer reads the public final fields back when encoding.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The type argument T is not checked at run time. The constructor casts whatever the data
 * serializer produced to T.
 */
public final class APIResponse<T> {

    /**
     * Entry point for obtaining a serializer. It needs the serializer for T because the payload
     * type varies.
     */
    public static final APIResponseCompanion Companion = new APIResponseCompanion();

    public final T data;

    public final Boolean success;

    public final Boolean error;

    public final String message;

    public final Integer status;

    public final String stack;

    // builds a descriptor without a serializer; the result is not kept
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.APIResponse", null, 6);
        desc.addElement("data", true);
        desc.addElement("success", true);
        desc.addElement("error", true);
        desc.addElement("message", true);
        desc.addElement("status", true);
        desc.addElement("stack", true);
    }

    /**
     * Bit 1 guards data, 2 success, 4 error, 8 message, 16 status and 32 stack. For seen = 9
     * (binary 001001), only data and message keep their arguments and the other four fields become
     * null. With seen = 0, every field is null regardless of the arguments. A set bit stores the
     * argument even when that argument is null.
     */
    public APIResponse(int seen, Object data, Boolean success, Boolean error, String message, Integer status, String stack) {
        if ((seen & 1) == 0) {
            this.data = null;
        }
        else {
            this.data = (T) data;
        }

        if ((seen & 2) == 0) {
            this.success = null;
        }
        else {
            this.success = success;
        }

        if ((seen & 4) == 0) {
            this.error = null;
        }
        else {
            this.error = error;
        }

        if ((seen & 8) == 0) {
            this.message = null;
        }
        else {
            this.message = message;
        }

        if ((seen & 16) == 0) {
            this.status = null;
        }
        else {
            this.status = status;
        }

        if ((seen & 32) == 0) {
            this.stack = null;
        }
        else {
            this.stack = stack;
        }
    }

    /**
     * Compares all six fields in order with null-aware equality and returns at the first mismatch.
     * The type argument plays no part, so two instances with equal fields match whatever T they
     * were declared with.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof APIResponse)) {
            return false;
        }

        APIResponse other = (APIResponse) o;

        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.success, other.success)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.stack, other.stack)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six field hashes left to right with multiplier 31, counting a null field as 0, so
     * it agrees with equals. With only status = 200 set, the result is 200 * 31 = 6200. With every
     * field null, it is 0. Large values wrap silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        T data = this.data;
        int stackHash = 0;
        int dataHash;
        if (data == null) {
            dataHash = 0;
        } else {
            dataHash = data.hashCode();
        }

        Boolean success = this.success;
        int successHash;
        if (success == null) {
            successHash = 0;
        }
        else {
            successHash = success.hashCode();
        }

        Boolean error = this.error;
        int errorHash;
        if (error == null) {
            errorHash = 0;
        }
        else {
            errorHash = error.hashCode();
        }

        String message = this.message;
        int messageHash;
        if (message == null) {
            messageHash = 0;
        }
        else {
            messageHash = message.hashCode();
        }

        Integer status = this.status;
        int statusHash;
        if (status == null) {
            statusHash = 0;
        }
        else {
            statusHash = status.hashCode();
        }

        String stack = this.stack;
        if (stack != null) {
            stackHash = stack.hashCode();
        }
        return (((((dataHash * 31 + successHash) * 31 + errorHash) * 31 + messageHash) * 31 + statusHash) * 31) + stackHash;
    }

    @Override
    public final String toString() {
        return "APIResponse(data=" + this.data + ", success=" + this.success + ", error=" + this.error + ", message=" + this.message
                + ", status=" + this.status + ", stack=" + this.stack + ")";
    }
}
