// Stand-in for the CC live demo module's ChatImageUtils: image chat messages. An image message is
// the text [img_<url>] and nothing else.
package com.bokecc.livemodule.utils;

import java.util.Locale;

public final class ChatImageUtils {

    private static final String PREFIX = "[img_";
    private static final String SUFFIX = "]";

    private ChatImageUtils() {
    }

    public static boolean isImgChatMessage(String message) {
        if (message == null) {
            return false;
        }
        String text = message.trim();
        return text.startsWith(PREFIX) && text.endsWith(SUFFIX) && text.length() > PREFIX.length() + SUFFIX.length();
    }

    /**
     * The url inside an image message; null when the message is not one.
     */
    public static String getImgUrlFromChatMessage(String message) {
        if (!isImgChatMessage(message)) {
            return null;
        }
        String text = message.trim();
        return text.substring(PREFIX.length(), text.length() - SUFFIX.length());
    }

    /**
     * True when the url's path (query and fragment left out) ends in .gif, in any case.
     */
    public static boolean isGifImgUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
