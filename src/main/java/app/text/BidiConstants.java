package app.text;

import app.status.DirectionHeuristic;

/** Constants for BidiFormatter class. */
public abstract class BidiConstants {

    /**
     * The fixed heuristics pass no algorithm and differ only in the boolean flag.
     */
    public static final DirectionHeuristic LTR_HEURISTIC = new DirectionHeuristic((DirectionAlgorithm) null, false);

    public static final DirectionHeuristic RTL_HEURISTIC = new DirectionHeuristic((DirectionAlgorithm) null, true);

    /**
     * Both first-strong heuristics share one algorithm instance and differ only in the boolean
     * flag.
     */
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new DirectionHeuristic(DirectionAlgorithm.INSTANCE, false);

    public static final DirectionHeuristic FIRSTSTRONG_RTL = new DirectionHeuristic(DirectionAlgorithm.INSTANCE, true);
}
