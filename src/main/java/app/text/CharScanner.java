/*
 * Holds a text, its length and a cursor that moves between chars. A table filled once per class
 * load answers directionality for low chars, and higher chars fall back to Character.
 */
package app.text;

/**
 * A position in a text, for BidiFormatter's directionality scans. BidiFormatter steps forward
 * itself; previousDirectionality() steps back one code point.
 */
final class CharScanner {
    /** Directionality of every char below U+0700. */
    static final byte[] DIRECTIONALITY_CACHE = new byte[0x700];

    static {
        // Each entry is the byte that Character.getDirectionality gives for that char, so a lookup
        // below U+0700 becomes an array read.
        for (int i = 0; i < DIRECTIONALITY_CACHE.length; i++) {
            DIRECTIONALITY_CACHE[i] = Character.getDirectionality(i);
        }
    }

    final CharSequence text;
    final int length;
    /**
     * A cursor between chars. previousDirectionality reads the char at index - 1, so index must be
     * above 0 before that call, or charAt throws.
     */
    int index;
    char lastChar;

    CharScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Moves index back over one code point, a surrogate pair counting as one, and gives its directionality. */
    byte previousDirectionality() {
        lastChar = text.charAt(index - 1);
        if (Character.isLowSurrogate(lastChar)) {
            // A low surrogate after a high one gives the supplementary code point, whose charCount
            // is 2, so index drops by two. An unpaired low surrogate yields itself and index drops
            // by one.
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        // Example: 'A' (0x41) is read from the table, while a char at 0x700 or above goes to
        // Character.getDirectionality.
        return lastChar < DIRECTIONALITY_CACHE.length ? DIRECTIONALITY_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
}
