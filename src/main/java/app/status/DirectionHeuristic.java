package app.status;

import app.text.DirectionAlgorithm;

/**
 * Decides whether a text is right-to-left: by its algorithm when it has one and that finds a
 * strong character, otherwise by the default it was made with.
 */
public final class DirectionHeuristic {
    private final DirectionAlgorithm algorithm;
    private final boolean defaultIsRtl;

    public DirectionHeuristic(DirectionAlgorithm algorithm, boolean defaultIsRtl) {
        this.algorithm = algorithm;
        this.defaultIsRtl = defaultIsRtl;
    }

    /** Looks at the first length characters of text. */
    public boolean isRtl(CharSequence text, int length) {
        return this.algorithm == null ? this.defaultIsRtl : this.algorithm.isRtl(text, length, this.defaultIsRtl);
    }
}
