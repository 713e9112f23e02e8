/*
 * A dialog that offers a radio group of choices. Cancel dismisses it. Checking a button reports
 * that button's tag to the result listener with code 1001 and then closes the dialog. initViews
 * must renumber the children before the change listener is attached, because onCheckedChanged
 * treats the checked id as a child index.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.aria_jiandan.Base.BaseDialog;
import com.example.aria_jiandan.R;
import com.example.aria_jiandan.databinding.DialogDownloadNumBinding;

public class DownloadNumDialog extends BaseDialog<DialogDownloadNumBinding>
        implements RadioGroup.OnCheckedChangeListener {
    Button mCancelButton;
    RadioGroup mRadioGroup;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCancelButton = (Button) findView(R.id.cancel);
        mRadioGroup = (RadioGroup) findView(R.id.rg);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int count = mRadioGroup.getChildCount();
        // child ids are set to their index so the checked id maps back to the child
        for (int i = 0; i < count; i++) {
            // Every direct child of the group must be a RadioButton, or this cast throws.
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
            rb.setId(i);
        }
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_num;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This relies on the renumbering in initViews: checked id 2 is the child at index 2.
        RadioButton rb = (RadioButton) group.getChildAt(checkedId);
        // The listener also fires when a button is unchecked, so only a checked button reports a
        // result.
        if (rb.isChecked()) {
            getResultListener().onResult(1001, rb.getTag());
            dismiss();
        }
    }
}
