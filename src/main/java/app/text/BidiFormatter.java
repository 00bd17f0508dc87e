/*
 * Estimates text direction at the start and end of a character sequence, and wraps text in Unicode
 * bidi marks so it renders correctly inside an opposite-direction paragraph. getEntryDirection
 * scans forward and getExitDirection scans backward, each tracking explicit embedding and override
 * levels through a CharScanner index. unicodeWrap picks the text's overall direction with the
 * first-strong heuristic, then calls the two estimators to decide whether an LRM or RLM is needed
 * before and after the text. A formatter keeps only its context direction, and LTR and RTL are
 * shared ready-made formatters.
 */
package app.text;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;

/**
 * A utility class for formatting text for display in a potentially opposite-directionality
 * context without garbling.
 */
public final class BidiFormatter {

    static {
        // Loads the shared heuristics before the formatters below are created.
        TextDirectionHeuristicCompat firstStrongLtr = BidiConstants.FIRSTSTRONG_LTR;
    }

    /** Unicode "Left-To-Right Mark" (LRM) character. */
    public static final String LRM = Character.toString('\u200E');

    /** Unicode "Right-To-Left Mark" (RLM) character. */
    public static final String RLM = Character.toString('\u200F');

    /** A cached BidiFormatter for left-to-right context. */
    public static final BidiFormatter LTR = new BidiFormatter(false);

    /** A cached BidiFormatter for right-to-left context. */
    public static final BidiFormatter RTL = new BidiFormatter(true);

    /** Whether the context directionality is RTL. */
    public final boolean isRtl;

    /**
     * Constructor.
     */
    public BidiFormatter(boolean isRtlContext) {
        TextDirectionHeuristicCompat ltrHeuristic = BidiConstants.LTR_HEURISTIC;
        // The context direction is the only state a formatter keeps; unicodeWrap reads it to
        // choose between LRM and RLM.
        this.isRtl = isRtlContext;
    }

    /**
     * Estimates the directionality at the start of the text, taking embeddings into account.
     *
     * @return 1 for right-to-left, -1 for left-to-right, 0 if undetermined.
     */
    public static int getEntryDirection(CharSequence input) {
        // The scanner's index is advanced in place, so the walk-back phase below resumes from
        // where the forward scan stopped.
        CharScanner scanner = new CharScanner(input);
        scanner.index = 0;
        // firstNonEmptyEmbeddingLevel stays 0 until content is met inside an embedding.
        // embeddingLevelDir holds the direction of the last embedding opened and is reset to 0 by
        // a pop.
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;

        // The forward scan ends at the end of the text or as soon as content is found inside an
        // embedding. A strong character at level 0 returns directly.
        while (scanner.index < scanner.length && firstNonEmptyEmbeddingLevel == 0) {
            int index = scanner.index;
            CharSequence text = scanner.text;
            byte dir;
            scanner.lastChar = text.charAt(index);
            // A high surrogate is read as a full code point, and the index advances by its char
            // count (two for a valid pair), so the low half is never scanned on its own.
            if (Character.isHighSurrogate(scanner.lastChar)) {
                int codePoint = Character.codePointAt(text, scanner.index);
                scanner.index += Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                scanner.index++;
                char lastChar = scanner.lastChar;
                // Characters below U+0700 take their directionality from CharScanner's table
                // instead of calling Character.getDirectionality.
                if (lastChar < '\u0700') {
                    dir = CharScanner.DIRECTIONALITY_CACHE[lastChar];
                } else {
                    dir = Character.getDirectionality(lastChar);
                }
            }
            switch (dir) {
                // Example: for "abc" the first character is LTR at level 0, so -1 is returned at
                // once. Empty text skips the loop and returns 0.
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                // Boundary neutrals are skipped and never end the scan.
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                // Any other class, such as whitespace or digits, ends the scan only inside an
                // embedding. At level 0 it stores 0 and the loop continues, so all-whitespace text
                // returns 0.
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }

        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }

        // If the innermost open embedding is still known, it holds the first content and gives the
        // answer directly. Example: RLE then 'a' reaches level 1 with direction 1, so 1 is
        // returned.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }

        // Walk back to find the embedding that holds the first strong character.
        while (scanner.index > 0) {
            // Walking back, a pop re-enters a closed embedding and an opening code leaves one; the
            // opening code met at the content's level gives the direction. Example: RLE, LRE, PDF,
            // 'a' finds 'a' at level 1 with embeddingLevelDir 0. Going back, PDF raises the level
            // to 2, LRE lowers it to 1, and RLE at level 1 returns 1. The loop relies on
            // previousDirectionality moving index back toward 0.
            switch (scanner.previousDirectionality()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }

        // Reached when no opening code matches the content's level. For example, PDF then 'a' puts
        // 'a' at level -1, and walking back finds no opening code.
        return 0;
    }

    /**
     * Estimates the directionality at the end of the text, taking embeddings into account.
     *
     * @return 1 for right-to-left, -1 for left-to-right, 0 if undetermined.
     */
    public static int getExitDirection(CharSequence input) {
        CharScanner scanner = new CharScanner(input);
        // Starts past the last character and scans backward; with empty input the loop never runs
        // and 0 is returned.
        scanner.index = scanner.length;
        int embeddingLevel = 0;
        // lastNonEmptyEmbeddingLevel records the level of the content nearest the end. It is set
        // only once, by the first non-neutral character met from the end.
        int lastNonEmptyEmbeddingLevel = 0;

        while (scanner.index > 0) {
            final byte dir = scanner.previousDirectionality();
            switch (dir) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    // A strong character outside every embedding decides immediately, so "abc"
                    // returns -1.
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // Read backward, an opening code closes an embedding; if that embedding holds
                    // the last content, its type is the answer. Example: 'a', RLE, 'b', PDF: PDF
                    // raises the level to 1, 'b' sets lastNonEmptyEmbeddingLevel to 1, and RLE at
                    // level 1 returns 1. An unclosed RLE at the very end matches at level 0
                    // against the unset 0 and also returns 1.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                // A pop read backward means an embedding is being entered from its end.
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }

        // Reached when only neutrals or unmatched pops are seen, as with all-whitespace text.
        return 0;
    }

    /**
     * Wraps the text in Unicode bidi marks and embeddings so that it keeps its own direction
     * inside text of this formatter's context direction.
     *
     * @param input The input string.
     * @return The wrapped text, or null if {@code input} is null.
     */
    public SpannableStringBuilder unicodeWrap(CharSequence input) {
        // The text's overall direction comes from its first strong character, falling back to LTR
        // when there is none.
        TextDirectionHeuristicCompat directionHeuristic = BidiConstants.FIRSTSTRONG_LTR;
        // A null input returns null before any heuristic runs.
        if (input == null) {
            return null;
        }
        boolean isRtl = directionHeuristic.isRtl(input, 0, input.length());
        // startsRtl and endsRtl use the fixed-direction heuristic chosen by isRtl, which always
        // returns that fixed answer, so both equal isRtl.
        SpannableStringBuilder result = new SpannableStringBuilder();

        // Start
        boolean startsRtl = (isRtl ? BidiConstants.RTL_HEURISTIC : BidiConstants.LTR_HEURISTIC)
                .isRtl(input, 0, input.length());
        String endMark = "";
        boolean isRtlContext = this.isRtl;
        String RLM = BidiFormatter.RLM;
        String LRM = BidiFormatter.LRM;
        // Leading mark: in an LTR context an LRM is added when the text is RTL or enters RTL; in
        // an RTL context an RLM is added when the text is LTR or enters LTR. The ||
        // short-circuits, so getEntryDirection runs only when the first test fails.
        result.append(!isRtlContext && (startsRtl || getEntryDirection(input) == 1) ? LRM
                : isRtlContext && (!startsRtl || getEntryDirection(input) == -1) ? RLM : "");
        // When the text's direction differs from the context, it is enclosed in RIGHT-TO-LEFT
        // EMBEDDING (U+202B) or LEFT-TO-RIGHT EMBEDDING (U+202A) and closed by POP DIRECTIONAL
        // FORMATTING (U+202C).
        if (isRtl != isRtlContext) {
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(input);
            result.append('\u202C');
        } else {
            result.append(input);
        }

        // End
        boolean endsRtl = (isRtl ? BidiConstants.RTL_HEURISTIC : BidiConstants.LTR_HEURISTIC)
                .isRtl(input, 0, input.length());
        // The trailing mark mirrors the leading one but uses getExitDirection. Example: an
        // all-Hebrew string in an LTR formatter becomes LRM, U+202B, text, U+202C, LRM, while
        // "abc" in the same formatter comes back unchanged.
        if (!isRtlContext && (endsRtl || getExitDirection(input) == 1)) {
            endMark = LRM;
        } else if (isRtlContext && (!endsRtl || getExitDirection(input) == -1)) {
            endMark = RLM;
        }
        result.append(endMark);
        return result;
    }
}
