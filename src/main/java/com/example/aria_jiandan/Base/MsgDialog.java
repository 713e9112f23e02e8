/*
 * Dialog that shows a title and message through its binding and closes from its confirm button.
 * The strings given to the constructor are copied into the binding in init, and the confirm click
 * goes through BaseDialog.dismiss, so the fade-out applies.
 */
package com.example.aria_jiandan.Base;

import android.os.Bundle;
import android.view.View;

import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.DialogMsgBinding;

public class MsgDialog extends BaseDialog<DialogMsgBinding> {

    private String title;
    private String message;

    /**
     * Leaves title and message null, so the binding receives null for both.
     */
    public MsgDialog() {
    }

    public MsgDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_msg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs first, so the window setup and fade-in happen before the binding is
        // filled.
        super.init(savedInstanceState);
        getBinding().setTitle(title);
        getBinding().setMessage(message);
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
