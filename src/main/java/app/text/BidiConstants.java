/*
 * Gathers the androidx direction heuristics that BidiFormatter reads, under one class.
 */
package app.text;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/** Constants for BidiFormatter class. */
public abstract class BidiConstants {

    /**
     * LTR and RTL always report their fixed direction, whatever the text.
     */
    public static final TextDirectionHeuristicCompat LTR_HEURISTIC = TextDirectionHeuristicsCompat.LTR;

    public static final TextDirectionHeuristicCompat RTL_HEURISTIC = TextDirectionHeuristicsCompat.RTL;

    /**
     * Decides by the first strong character, falling back to the named direction when none is
     * found.
     */
    public static final TextDirectionHeuristicCompat FIRSTSTRONG_LTR = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

    public static final TextDirectionHeuristicCompat FIRSTSTRONG_RTL = TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL;
}
