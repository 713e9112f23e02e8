/*
 * Collects a report from the user. Five category labels are toggled on or off by click, and their
 * label texts are kept in click order in a shared list. A text field holds the description. After
 * every toggle and every edit of that field, the submit button is enabled only when at least one
 * category is chosen and the text is non-empty. Submitting shows a loading indicator and sends the
 * joined categories and the description through ReportRequest, with the stored token as the
 * Authorization header. onSubmitResult and onSubmitError take the outcome; a success clears the
 * text, resets every category, empties the list and disables the button.
 */
package com.nortetia.jy.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter.mine.ReportRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class YReportActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.system_bug)
    TextView systemBug;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Set by the description watcher to whether the field holds any text, and cleared after a
     * successful submit.
     */
    private boolean hasDescription;
    int statusCode = 3;

    /**
     * One flag per category button. Each toggle method flips its flag together with the button's
     * colours and the label's membership in selectedItems, so the three stay in step.
     */
    private boolean selectedSystemBug;
    private boolean selectedComplaint;
    private boolean selectedStudy;
    boolean selectedProduct;
    private boolean selectedOther;

    /**
     * Label texts of the selected categories, in the order they were chosen. It is created in
     * initDU and must exist before any toggle runs, since the toggles add and remove without a
     * null check.
     */
    private List<String> selectedItems;

    /**
     * Builds a watcher that, for the description field only, recomputes hasDescription and the
     * submit button after each edit. A watcher built for any other view does nothing on edits.
     */
    private TextWatcher createDescWatcher(final View targetView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares by identity with the bound field, so only a watcher created for desc
                // reacts.
                if (targetView == desc) {
                    hasDescription = s.length() > 0;
                    checkSubmitEnabled();
                }

            }
        };
    }

    private void postReport() {
        // The joined categories prefix the contents and serve as title when no name was passed in
        String categories = StringUtils.join(selectedItems, "");
        // A fresh request object is built for each submit, with no state carried over from an
        // earlier one.
        ReportRequest mFeedBackRequest = new ReportRequest(this);
        // The stored token goes into the Authorization header as it is, with no prefix added.
        String token = PrefsManager.getInstance(YReportActivity.this).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        HashMap<String, Object> params = new HashMap<>();
        // Contents are the labels joined with no separator, then an underscore, then the
        // description. For example, labels "A" then "B" with description "slow" give "AB_slow";
        // with no label chosen, the contents would start with "_".
        StringBuilder str = new StringBuilder();
        String str2 = desc.getText().toString();
        String str3 = "_";
        str.append(categories);
        str.append(str3);
        str.append(str2);
        params.put("contents", str.toString());

        String xm = getIntent().getStringExtra("name");
        // An empty extra counts the same as an absent one, so both fall back to the joined
        // categories.
        if (xm == null || xm.length() == 0) {
            xm = categories;
        }
        params.put("title", xm);
        Log.e("tag", "setSubmits: " + params.toString());
        mFeedBackRequest.submitReport(headers, params);
    }


    /**
     * Shows the indicator before sending; it stays up until a result or error callback dismisses
     * it.
     */
    public void submit() {
        showLoading();
        postReport();
    }


    /**
     * Responses that are not a RegistBean are ignored, so the loading indicator stays shown. An
     * err of 0 means success; any other value hands msg to netError.
     */
    public void onSubmitResult(Object data) {
        if (data instanceof RegistBean) {
            RegistBean result = (RegistBean) data;
            int err = result.getErr();
            String msg = result.getMsg();
            if (err == 0) {
                dismissLoading();
                // The form is reset only while the bound views are still set.
                if (productRecommendations != null) {
                    hasDescription = false;
                    statusCode = 3;
                    // Clearing the text fires the watcher, which re-runs the submit check while
                    // the old selections are still set. The empty text already makes that check
                    // disable the button.
                    desc.setText("");
                    // Resetting restores the flags and colours but leaves selectedItems alone, so
                    // the list is cleared separately below.
                    resetSelections();
                    if (selectedItems != null) {
                        selectedItems.clear();
                    }
                }
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                ToastUtil.showToast(YReportActivity.this, "");
            } else {
                dismissLoading();
                netError(msg);
            }
        }
    }


    /**
     * A failed request dismisses the indicator, logs the message and passes it to netError. The
     * form keeps its text and selections, so the user can submit again.
     */
    public void onSubmitError(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: "+msg);
        netError(msg);
    }

    /**
     * The enabled state and the background always change together, so the button's look matches
     * whether it can be pressed.
     */
    public void updateSubmitButton(boolean enabled) {
        if (enabled) {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }

    /**
     * Reads the live text length rather than hasDescription, so it is correct even when a click
     * comes before any edit. Example: only complaint chosen with an empty field gives false and a
     * disabled button.
     */
    public boolean checkSubmitEnabled() {
        boolean hasSelection = selectedProduct || selectedStudy || selectedSystemBug
                || selectedComplaint || selectedOther;
        boolean canSubmit = hasSelection && desc.getText().length() > 0;
        updateSubmitButton(canSubmit);
        return canSubmit;
    }

    /**
     * Deselecting restores the gray background and dataApp text colour and removes the label;
     * selecting applies the highlighted background and white text and appends the label. The label
     * is read from the view at click time, so removal relies on the text being unchanged since it
     * was added.
     */
    public void toggleProductRecommendations() {
        String item = productRecommendations.getText().toString();
        if (selectedProduct) {
            selectedProduct = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            selectedItems.remove(item);
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            productRecommendations.setTextColor(getResources().getColor(R.color.white));
            selectedProduct = true;
            selectedItems.add(item);
        }
    }

    /**
     * Same toggle pattern as the product button, applied to the study category.
     */
    public void toggleStudyRecommendations() {
        String item = studyRecommendations.getText().toString();
        if (selectedStudy) {
            selectedStudy = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            selectedItems.remove(item);
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            studyRecommendations.setTextColor(getResources().getColor(R.color.white));
            selectedStudy = true;
            selectedItems.add(item);
        }
    }

    /**
     * Same toggle pattern, applied to the system bug category.
     */
    public void toggleSystemBug() {
        String item = systemBug.getText().toString();
        if (selectedSystemBug) {
            selectedSystemBug = false;
            systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            selectedItems.remove(item);
        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            systemBug.setTextColor(getResources().getColor(R.color.white));
            selectedSystemBug = true;
            selectedItems.add(item);
        }
    }

    /**
     * Same toggle pattern, applied to the complaint category.
     */
    public void toggleComplaint() {
        String item = complaint.getText().toString();
        if (selectedComplaint) {
            selectedComplaint = false;
            complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            selectedItems.remove(item);
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            complaint.setTextColor(getResources().getColor(R.color.white));
            selectedComplaint = true;
            selectedItems.add(item);
        }
    }

    /**
     * Same toggle pattern, applied to the other category.
     */
    public void toggleOther() {
        String item = other.getText().toString();
        if (selectedOther) {
            selectedOther = false;
            other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            selectedItems.remove(item);
        } else {
            other.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            other.setTextColor(getResources().getColor(R.color.white));
            selectedOther = true;
            selectedItems.add(item);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_report;
    }

    /**
     * Puts all five buttons back to the unselected look and clears their flags. selectedItems and
     * the submit button are left to the caller.
     */
    public void resetSelections() {
        selectedSystemBug = false;
        systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));
        selectedComplaint = false;
        complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));
        selectedStudy = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        selectedProduct = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        selectedOther = false;
        other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        other.setTextColor(getResources().getColor(R.color.dataApp));
    }

    /**
     * The watcher is attached here, so edits update the button from the first keystroke. The list
     * is also created here, ahead of any click that could toggle a category.
     */
    @Override
    protected void initDU() {
        desc.addTextChangedListener(createDescWatcher(desc));
        selectedItems = new ArrayList<>();
    }

    @Override
    protected void initVU() {
        // The toolbar's right-hand text is made visible because clicking it opens the report list.
        toolbarTitle.setText("");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("");
    }

    /**
     * Each category click toggles first and then rechecks, so the button reflects the new
     * selection. The submit click does no check of its own; it relies on a disabled button
     * receiving no clicks.
     */
    @OnClick({R.id.im_back, R.id.product_recommendations, R.id.study_recommendations, R.id.system_bug, R.id.complaint, R.id.other, R.id.submit,R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Navigates to YReportListActivity through the base class's goTo; this screen
                // stays underneath.
                goTo(YReportListActivity.class);
                break;
            case R.id.product_recommendations:
                toggleProductRecommendations();
                checkSubmitEnabled();
                break;
            case R.id.study_recommendations:
                toggleStudyRecommendations();
                checkSubmitEnabled();
                break;
            case R.id.system_bug:
                toggleSystemBug();
                checkSubmitEnabled();
                break;
            case R.id.complaint:
                toggleComplaint();
                checkSubmitEnabled();
                break;
            case R.id.other:
                toggleOther();
                checkSubmitEnabled();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }
}
