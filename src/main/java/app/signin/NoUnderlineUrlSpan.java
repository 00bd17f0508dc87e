/*
 * Keeps URLSpan's link colour and click handling but turns off the underline after super applies
 * it.
 */
package app.signin;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {
   public NoUnderlineUrlSpan(String url) {
      super(url);
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
   }
}
