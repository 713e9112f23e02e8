// Stand-in for the CC live demo module's EmojiUtil: the built-in emoji faces and the parsing of
// chat text that carries them. A face is written in the text as [em_NN], NN being its 1-based
// place in imgs (e.g. [em_03] for the third face).
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtil {

    public static final Integer[] imgs = {
            R.drawable.live_emoji_01, R.drawable.live_emoji_02, R.drawable.live_emoji_03, R.drawable.live_emoji_04,
            R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07, R.drawable.live_emoji_08,
            R.drawable.live_emoji_09, R.drawable.live_emoji_10, R.drawable.live_emoji_11, R.drawable.live_emoji_12,
            R.drawable.live_emoji_13, R.drawable.live_emoji_14, R.drawable.live_emoji_15, R.drawable.live_emoji_16,
            R.drawable.live_emoji_17, R.drawable.live_emoji_18, R.drawable.live_emoji_19, R.drawable.live_emoji_20,
    };

    private static final Pattern FACE = Pattern.compile("\\[em_(\\d{2})]");

    private EmojiUtil() {
    }

    /**
     * Puts an image of the face over every [em_NN] whose NN names one of imgs; other text, and
     * codes naming no face, stay as they are. The faces are drawn 30sp square.
     */
    public static SpannableString parseFaceMsg(Context context, SpannableString text) {
        Matcher matcher = FACE.matcher(text);
        int size = (int) (30 * context.getResources().getDisplayMetrics().scaledDensity);
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1)) - 1;
            if (index < 0 || index >= imgs.length) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, imgs[index]);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Starts the animated faces among the text's image spans and redraws the view as they play.
     */
    public static void setupGifAnimations(final TextView view, SpannableString text) {
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof Animatable) {
                drawable.setCallback(new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(Drawable who) {
                        view.invalidate();
                    }

                    @Override
                    public void scheduleDrawable(Drawable who, Runnable what, long when) {
                        view.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(Drawable who, Runnable what) {
                        view.removeCallbacks(what);
                    }
                });
                ((Animatable) drawable).start();
            }
        }
    }
}
