/*
 * Holds the paint, direction heuristic, break strategy and hyphenation frequency needed to lay out
 * text, built either from separate values or from a PrecomputedText.Params. equals and hashCode
 * judge the paint by its text-affecting attributes rather than by identity, so two instances with
 * distinct but equivalent paints are equal and hash alike. toString prints the same attributes for
 * inspection.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A data class which holds required parameters for text layout.
 */
public final class TextLayoutParams {

    /**
     * The paint used for text layout.
     */
    public final TextPaint paint;

    /**
     * The direction heuristics (TextDirectionHeuristic) for text layout.
     */
    public final TextDirectionHeuristic textDirection;

    /**
     * The strategy of line breaking.
     */
    public final int breakStrategy;

    /**
     * The frequency of hyphenation.
     */
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint,
                            TextDirectionHeuristic direction,
                            int breakStrategy,
                            int hyphenationFrequency) {
        // Only on API 29 and later are the settings also handed to PrecomputedText; the fields
        // are set identically on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(direction).build();
        }
        this.paint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams param = (TextLayoutParams) o;
            // The integer fields are compared first, then the paint attributes, locales, typeface
            // and direction.
            if (breakStrategy != param.breakStrategy
                    || hyphenationFrequency != param.hyphenationFrequency) {
                return false;
            }
            Paint otherPaint = param.paint;
            // The paint is compared attribute by attribute. Font feature settings go through
            // TextUtils.equals, so two null settings count as equal.
            if (paint.getTextSize() != otherPaint.getTextSize()
                    || paint.getTextScaleX() != otherPaint.getTextScaleX()
                    || paint.getTextSkewX() != otherPaint.getTextSkewX()
                    || paint.getLetterSpacing() != otherPaint.getLetterSpacing()
                    || paint.isElegantTextHeight() != otherPaint.isElegantTextHeight()
                    || !TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                    || paint.getFlags() != otherPaint.getFlags()) {
                return false;
            }
            // getTextLocales returns a LocaleList, which is compared by content.
            if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) {
                return false;
            }
            // A null typeface matches only another null typeface.
            if (paint.getTypeface() == null) {
                if (otherPaint.getTypeface() != null) {
                    return false;
                }
            } else if (!paint.getTypeface().equals(otherPaint.getTypeface())) {
                return false;
            }
            // Direction heuristics are compared by reference, so only the same heuristic instance
            // matches.
            return textDirection == param.textDirection;
        }
    }

    @Override
    public int hashCode() {
        // Every value hashed here is also compared in equals, so equal instances hash alike. Font
        // feature settings are compared but not hashed, which only widens collisions.
        return Objects.hash(new Object[]{
            paint.getTextSize(),
            paint.getTextScaleX(),
            paint.getTextSkewX(),
            paint.getLetterSpacing(),
            paint.getFlags(),
            paint.getTextLocales(),
            paint.getTypeface(),
            paint.isElegantTextHeight(),
            textDirection,
            Integer.valueOf(breakStrategy),
            Integer.valueOf(hyphenationFrequency)
        });
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("textSize=" + paint.getTextSize());
        sb.append(", textScaleX=" + paint.getTextScaleX());
        sb.append(", textSkewX=" + paint.getTextSkewX());
        sb.append(", letterSpacing=" + paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        sb.append(", textLocale=" + paint.getTextLocales());
        sb.append(", typeface=" + paint.getTypeface());
        // getFontVariationSettings exists only from API 26, so it is printed only on those
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sb.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + textDirection);
        sb.append(", breakStrategy=" + breakStrategy);
        sb.append(", hyphenationFrequency=" + hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * PrecomputedText.Params exists only from API 28, so this constructor is usable only on such
     * devices. It copies the four values straight from the given params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        paint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }
}
