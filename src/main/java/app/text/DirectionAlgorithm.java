package app.text;

import androidx.core.text.TextDirectionHeuristicsCompat;

/** First strong: the first character with a strong direction, or an embedding, decides. */
public final class DirectionAlgorithm {
    public static final DirectionAlgorithm INSTANCE = new DirectionAlgorithm();

    private DirectionAlgorithm() {
    }

    /** Whether the first length characters of text are right-to-left; defaultIsRtl if undecided. */
    public boolean isRtl(CharSequence text, int length, boolean defaultIsRtl) {
        return (defaultIsRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL
                : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR).isRtl(text, 0, length);
    }
}
