/*
 * Shows text that collapses to a few lines with a tappable expand link. setFoldContent sets the
 * full text, then waits for layout to count its lines; when they exceed maxLines it trims the text
 * to the end of the last allowed line, appends an ellipsis and a clickable span, and a tap on that
 * span restores the whole text. setExpand and setMaxLines must be called before setFoldContent to
 * affect it.
 */
package com.nortetia.jy.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetia.jy.R;

public class ExpandTextView extends LinearLayout {

    private TextView textView;
    private int lineCount;
    private String expandText = "展开";
    private String retrackText = "收起";
    private int maxLines = 2;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        //初始化视图
        View child = LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this, true);
        textView = child.findViewById(R.id.desc_tv);
    }

    /**
     * 设置展开文本的内容
     *
     * @param content
     */
    private void setExpandFoldContent(String content) {
        // Replacing the text drops the appended span, so the link disappears once expanded.
        textView.setText(content);

    }

    /**
     * 设置折叠文本的内容
     *
     * @param text
     */
    private void setRetrackFoldContent(final String text) {
        //设置显示几行
        textView.setMaxLines(maxLines);

        //获取可见部分结尾的位置
        int textEnd = textView.getLayout().getLineEnd(maxLines - 1) - 3;
        // getLineEnd reads the layout already built from the full text; stepping back three
        // characters leaves room for the ellipsis. Example: with maxLines 2 and the second line
        // ending at index 60, characters 0 to 56 are kept and ... is added.
        String showText = text.substring(0, textEnd);

        // Setting maxLines back to unlimited right after this lets the appended link show even if
        // it wraps onto a new line.
        textView.setText(showText + "...");
        //设置收起文本的所有行
        textView.setMaxLines(Integer.MAX_VALUE);

        // The span covers the whole expand label, so a tap anywhere on it expands.
        SpannableString spString = new SpannableString(expandText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setExpandFoldContent(text);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the label bold in the app's blue, without an underline.
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.databule));
                ds.setUnderlineText(false);
            }
        };
        spString.setSpan(clickableSpan, 0, expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spString);
    }

    //自定义展开文字
    public void setExpand(String expandText) {
        this.expandText = expandText;
    }

    //自定义收起文字
    public void setRetrack(String retrackText) {
        this.retrackText = retrackText;
    }

    //设置折叠显示的行
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 设置折叠文本
     *
     * @param content
     */
    public void setFoldContent(final String content) {
        //设置要显示的内容
        textView.setText(content);

        lineCount = 0;

        // Posting defers the check until the view has been laid out, since getLineCount needs an
        // existing layout to count lines.
        textView.post(new Runnable() {
            @Override
            public void run() {
                //拿到显示状态的总行数
                lineCount = textView.getLineCount();
                // Text that fits within maxLines is left whole, with no link.
                if (lineCount <= maxLines) {
                    return;
                }
                setRetrackFoldContent(content);
                // The transparent highlight hides the tap highlight on the span, and
                // LinkMovementMethod is what routes taps to the ClickableSpan.
                textView.setHighlightColor(getResources().getColor(android.R.color.transparent));//必须添加
                textView.setMovementMethod(LinkMovementMethod.getInstance());//必须添加
                // Returning true consumes long presses on the text.
                textView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("test", "长按了");
                        return true;
                    }
                });
            }
        });

    }
}
