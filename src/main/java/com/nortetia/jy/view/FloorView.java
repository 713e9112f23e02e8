/*
 * Shows a question's replies as numbered floors in a grey rounded box and lets the student post a
 * follow-up to that question. The owner sets comments, position, fragment and optionally factory,
 * then calls init, which rebuilds every child view and gets each floor from
 * SubFloorFactory.buildSubFloor. Sending takes the question id from the replies, shows the
 * fragment's loading state and posts through QuestionAnswerRequest with this view passed in. The
 * outcome arrives in onQuestionAdded or onAddQuestionFailed, which both end the sending state
 * first. On success, fragment.refresh reloads the list.
 */
package com.nortetia.jy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetia.jy.api2.QuestionAnswerRequest;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.SubComments;
import com.nortetia.jy.bean.mine.QuestListBean;
import com.nortetia.jy.fragment.question.YQuesListFragment;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The answers under one of the student's questions, stacked as floors (1楼, 2楼, ...) in a grey
 * box, with a "追问" row at the bottom. Tapping it opens an input; sending posts the follow-up
 * through QuestionAnswerRequest.addQuestion, and on success the question list reloads so the new
 * floor shows. Set the comments, position, fragment and factory, then call init().
 */
public class FloorView extends LinearLayout {

    /**
     * Replies in floor order. questionId reads each entry as a RepsBean through size and get.
     */
    private SubComments comments;
    /** Row of the question in the fragment's list. */
    private int position;
    private YQuesListFragment fragment;
    private SubFloorFactory factory;

    private LinearLayout inputRow;
    private EditText input;
    private TextView sendButton;
    /**
     * True from the moment a follow-up is posted until finishSending. It blocks a second post
     * while one is in flight.
     */
    private boolean sending;

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFragment(YQuesListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFactory(SubFloorFactory factory) {
        this.factory = factory;
    }

    /**
     * (Re)builds the floors from the comments, then the follow-up row.
     */
    public void init() {
        // Clears all children, so init can run again on the same view without duplicating floors.
        // The input row is rebuilt too, which drops any typed text.
        removeAllViews();
        // With no factory set, a default SubFloorFactory is created and kept for later init calls.
        if (factory == null) {
            factory = new SubFloorFactory();
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F6F8"));
        bg.setCornerRadius(dp(4));
        setBackground(bg);

        int count = comments == null ? 0 : comments.size();
        for (int i = 0; i < count; i++) {
            // A 1px separator goes only between floors, inset 10dp on each side, so none sits
            // above the first floor.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = dp(10);
                lp.rightMargin = dp(10);
                addView(line, lp);
            }
            // Floors are numbered from 1, so comments.get(0) becomes floor 1.
            addView(factory.buildSubFloor(comments.get(i), i + 1, this),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Tags this view with the row number given through setPosition.
        setTag(position);
        addFollowUpViews();
    }

    private void addFollowUpViews() {
        final TextView ask = new TextView(getContext());
        ask.setText("追问");
        ask.setTextColor(Color.parseColor("#1E88E5"));
        ask.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ask.setGravity(Gravity.END);
        ask.setPadding(dp(10), dp(6), dp(10), dp(8));
        addView(ask, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputRow = new LinearLayout(getContext());
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(10), 0, dp(10), dp(10));
        // Starts hidden. The ask label's click toggles it.
        inputRow.setVisibility(GONE);

        input = new EditText(getContext());
        input.setHint("请输入追问内容");
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setMaxLines(4);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.WHITE);
        // Math.max keeps the border at least one pixel even if dp(1) rounds down to 0 on a very
        // low density.
        inputBg.setStroke(Math.max(1, dp(1)), Color.parseColor("#DDDDDD"));
        inputBg.setCornerRadius(dp(4));
        input.setBackground(inputBg);
        input.setPadding(dp(8), dp(6), dp(8), dp(6));
        inputRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        sendButton = new TextView(getContext());
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendButton.setGravity(Gravity.CENTER);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(Color.parseColor("#1E88E5"));
        sendBg.setCornerRadius(dp(4));
        sendButton.setBackground(sendBg);
        sendButton.setPadding(dp(14), dp(7), dp(14), dp(7));
        LayoutParams sendParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = dp(8);
        inputRow.addView(sendButton, sendParams);
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens when the row is not visible and closes otherwise. The label switches
                // between "追问" and "收起" to match.
                boolean open = inputRow.getVisibility() != VISIBLE;
                inputRow.setVisibility(open ? VISIBLE : GONE);
                ask.setText(open ? "收起" : "追问");
                if (open) {
                    input.requestFocus();
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFollowUp();
            }
        });
    }

    private void sendFollowUp() {
        // Ignores taps while a post is in flight, and does nothing when the fragment or its
        // activity is gone, because the token and the loading state both need them.
        if (sending || fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Trimmed, so input that is only whitespace counts as empty and gets the hint toast.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getContext(), "请输入追问内容");
            return;
        }
        // 0 when no reply carries a positive qa_id, for example when the comments list is empty or
        // null.
        int qaId = questionId();
        if (qaId <= 0) {
            ToastUtil.showToast(getContext(), "暂时无法追问");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("qa_id", qaId);
        body.put("content", content);
        // The flag and the disabled button are set before the request goes out, so a fast second
        // tap cannot post twice. finishSending undoes both.
        sending = true;
        sendButton.setEnabled(false);
        fragment.showLoading();
        new QuestionAnswerRequest(this).addQuestion(fragment.returnToken(fragment.getActivity()), body);
    }

    /**
     * The question these floors belong to, taken from the first floor that names it.
     */
    private int questionId() {
        // The first reply with qa_id above 0 wins and null entries are skipped. For example, ids
        // 0, 42, 42 give 42.
        int count = comments == null ? 0 : comments.size();
        for (int i = 0; i < count; i++) {
            QuestListBean.DataBean.QuesBean.RepsBean reply = comments.get(i);
            if (reply != null && reply.getQa_id() > 0) {
                return reply.getQa_id();
            }
        }
        return 0;
    }

    /**
     * Reply to addQuestion. err 0 clears the input and reloads the list; otherwise the message is
     * shown and the text stays for another try.
     */
    public void onQuestionAdded(RegistBean bean) {
        // Runs before the outcome is checked, so the button and the loading state come back on
        // both success and failure.
        finishSending();
        // err 0 is success. A null bean counts as failure and shows the generic "追问失败".
        if (bean != null && bean.getErr() == 0) {
            ToastUtil.showToast(getContext(), "追问成功");
            input.setText("");
            // Closes the row and the keyboard before refresh reloads the list.
            inputRow.setVisibility(GONE);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            if (fragment != null) {
                fragment.refresh();
            }
        } else {
            String msg = bean == null ? null : bean.getMsg();
            ToastUtil.showToast(getContext(), TextUtils.isEmpty(msg) ? "追问失败" : msg);
        }
    }

    /**
     * msg is not used; a fixed network-failure toast is shown instead.
     */
    public void onAddQuestionFailed(String msg) {
        finishSending();
        ToastUtil.showToast(getContext(), "追问失败，请检查网络");
    }

    private void finishSending() {
        sending = false;
        if (sendButton != null) {
            sendButton.setEnabled(true);
        }
        // dismissLoading is called only while the fragment still has its activity, matching the
        // check made before showLoading.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.dismissLoading();
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
