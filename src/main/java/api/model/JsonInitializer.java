/*
 * Configuration callback for a Json builder. invoke turns on ignoreUnknownKeys and returns Unit,
 * so decoding skips keys that the target class has no element for instead of failing on them.
 */
package api.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Settings block for JsonKt.Json. kind is the caller's variant id; 2 configures the decoders of
 * status and API replies, which may carry keys that the model does not hold.
 */
public final class JsonInitializer implements Function1<JsonBuilder, Unit> {
    public final int kind;

    public JsonInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
