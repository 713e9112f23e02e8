package com.nortetia.jy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A titled prompt with a cancel and a confirm button, e.g. the login screen's "forgot password?"
 * prompt (shown through util.InputValidator.showForgetPasswordDialog). Either button closes the
 * dialog first and then tells the listener.
 */
public class PromptDialog extends Dialog {

    public interface ForgetPasswordDialogListener {
        void onCancel();

        void onConfirm();
    }

    private ForgetPasswordDialogListener listener;

    public PromptDialog(Context context, String title, String message, String cancelText,
                        String confirmText, ForgetPasswordDialogListener listener) {
        super(context);
        this.listener = listener;
        ConfirmDialog.setContent(this, ConfirmDialog.buildContent(context, title, message,
                cancelText, confirmText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (PromptDialog.this.listener != null) {
                            PromptDialog.this.listener.onCancel();
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (PromptDialog.this.listener != null) {
                            PromptDialog.this.listener.onConfirm();
                        }
                    }
                }));
        // Back key or a touch outside counts as cancel.
        setOnCancelListener(d -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
    }
}
