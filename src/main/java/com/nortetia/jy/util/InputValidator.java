/*
 * Static checks for login, registration and password input, plus the dialog shown when the
 * password is left empty.
 */
package com.nortetia.jy.util;

import android.app.Activity;
import android.text.TextUtils;

import com.nortetia.jy.R;
import com.nortetia.jy.view.PromptDialog;

/**
 * Checks for the login, registration and password screens.
 */
public class InputValidator {

    /**
     * 6-16 characters, letters and digits only, with at least one of each.
     */
    private static final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$";

    /**
     * Whitespace-only text counts as blank because of trim().
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isValidPassword(String password) {
        // matches() needs the whole string to fit: "abc123" passes, "abcdef" fails for lack of a
        // digit, "abc12" fails at five characters.
        return password != null && password.matches(PASSWORD_PATTERN);
    }

    /**
     * A password is weak when it is made of at most two runs, each run being one kind (letters or
     * digits) of repeated or consecutive characters: "abc123", "a123456", "654321z", "aaa111",
     * "123456". Mixed passwords such as "qw3e5r" are not weak. Blank input is not judged here.
     */
    public static boolean isWeakPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Lower-casing makes 'A' and 'b' neighbours (diff 1), so case does not split a run.
        String text = password.toLowerCase();
        int runs = 1;
        // Difference between neighbours inside the current run (0 repeats, 1 or -1 counts up or
        // down); null while the run holds one character.
        Integer step = null;
        for (int i = 1; i < text.length(); i++) {
            char prev = text.charAt(i - 1);
            char cur = text.charAt(i);
            int diff = cur - prev;
            // Only digit versus non-digit is compared, so a letter next to a symbol counts as the
            // same kind.
            boolean sameKind = Character.isDigit(prev) == Character.isDigit(cur);
            // Trace for "abc123": a→b sets step 1, b→c keeps it, c→1 changes kind so runs becomes
            // 2, then 1→2→3 forms one more run; 2 runs, weak. "qw3e5r" starts a new run at every
            // character, so it is not weak.
            if (sameKind && Math.abs(diff) <= 1 && (step == null || diff == step)) {
                step = diff;
            } else {
                runs++;
                step = null;
            }
        }
        // A single character gives one run, so it is always weak.
        return runs <= 2;
    }

    /**
     * Offered when the password field is left blank: cancel stays on the screen, confirm leads to
     * password recovery (the listener decides what that means).
     */
    public static void showForgetPasswordDialog(Activity activity, PromptDialog.ForgetPasswordDialogListener listener) {
        // A finishing activity cannot show a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PromptDialog(activity, activity.getString(R.string.wenxintishi), "密码不能为空，忘记密码了吗？",
                activity.getString(R.string.quxiao), "找回密码", listener).show();
    }
}
