package app.signin;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {
   public NoUnderlineUrlSpan(String var1) {
      super(var1);
   }

   @Override
   public final void updateDrawState(TextPaint var1) {
      // Keeps URLSpan's link colour and turns the underline off after super sets it.
      super.updateDrawState(var1);
      var1.setUnderlineText(false);
   }
}
