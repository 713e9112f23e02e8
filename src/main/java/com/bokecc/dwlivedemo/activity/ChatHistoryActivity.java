/*
 * Shows paged chat history fetched from DWLive, filtered by a search keyword and a two-choice time
 * range. The first open, every search, cancel and range change go through resetAndLoad, which
 * clears the list and bumps mRequestId so replies to older requests are dropped. Scrolling near
 * the end calls loadMore, which continues from the cursor the last reply returned. mLoading keeps
 * at most one request pending, and both callbacks post back to the UI thread before touching
 * fields or the adapter.
 */
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.R;
import com.bokecc.dwlivedemo.adapter.ChatHistoryAdapter;
import com.bokecc.dwlivedemo.base.BaseActivity;
import com.bokecc.livemodule.live.chat.module.ChatEntity;
import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.common.network.model.CCChatHistoryInfo;

import java.util.ArrayList;

/**
 * @ClassName: ChatHistoryActivity
 * @Description: 聊天历史记录
 */
public class ChatHistoryActivity extends BaseActivity {

    private EditText mEtSearch;
    private TextView mTvSearchBtn;
    private TextView mTvRangeSelector;

    private ChatHistoryAdapter mAdapter;
    /**
     * Menu item id of the chosen range, 0 for the last seven days and 1 for older records, passed
     * straight into the history query.
     */
    private int mQueryRange = 0;
    /**
     * Paging cursor taken from the last successful reply; the first page is always requested with
     * an empty cursor.
     */
    private String mNextSearchAfter = "";
    private boolean mHasNext = false;
    private boolean mLoading = false;
    private String mKeyword = "";
    /**
     * Bumped on every reset and compared against the id each request captured, so a slow answer
     * for an old keyword or range cannot overwrite newer results.
     */
    private int mRequestId = 0;

    public static final String EXTRA_CHAT_LIST = "chat_list";

    /**
     * Number of records asked for in each request.
     */
    private static final int PAGE_SIZE = 10;

    public static void openActivity(Activity activity, ArrayList<ChatEntity> chatEntityList) {
        Intent intent = new Intent(activity, ChatHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestStatusBarBlack(this);
        setContentView(R.layout.activity_chat_history);
        hideActionBar();
        findViewById(R.id.history_back).setOnClickListener(view -> finish());

        mEtSearch = findViewById(R.id.et_search);
        mTvSearchBtn = findViewById(R.id.tv_search_btn);
        mTvRangeSelector = findViewById(R.id.tv_range_selector);

        RecyclerView rvList = findViewById(R.id.history_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        mAdapter = new ChatHistoryAdapter(this);
        rvList.setAdapter(mAdapter);

        // 添加分隔线
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            final Paint paint = new Paint();

            {
                paint.setColor(Color.parseColor("#E8E9EB"));
            }
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Reserves a one-pixel gap under every item except the last; onDraw paints the
                // divider into that gap.
                int position = parent.getChildAdapterPosition(view);

                if (position < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Stops one short of the child count so no line is drawn under the last visible
                // child; each line spans the padded width just below a child's bottom.
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    View view = parent.getChildAt(i);
                    float top = view.getBottom();
                    float bottom = top + 1;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Pages only on downward scrolls, and only when no request is pending and the
                // previous reply said more records exist.
                if (dy > 0 && !mLoading && mHasNext) {
                    int lastPosition = manager.findLastVisibleItemPosition();
                    // Prefetches once the last visible item is within three of the end, e.g. with
                    // 10 items loaded, reaching position 7 (10 - 3) calls loadMore.
                    if (lastPosition >= manager.getItemCount() - 3) {
                        loadMore();
                    }
                }
            }
        });

        mTvSearchBtn.setOnClickListener(view -> {
            CharSequence searchText = mTvSearchBtn.getText();
            // The button label doubles as state: the cancel label shows while the field has focus
            // or holds text, and pressing it clears both field and keyword and reloads from the
            // first page.
            if ("取消".contentEquals(searchText)) {
                mEtSearch.setText("");
                mTvSearchBtn.setText("搜索");
                hideKeyboard();
                mKeyword = "";
                resetAndLoad();
            } else {
                mKeyword = mEtSearch.getText().toString().trim();
                resetAndLoad();
                hideKeyboard();
            }
        });

        mEtSearch.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mTvSearchBtn.setText("取消");
            } else {
                // On losing focus the cancel label stays while text remains, so the user can still
                // clear the search.
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    mTvSearchBtn.setText("搜索");
                }
            }
        });
        mEtSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            boolean result = false;
            // The keyboard's search action repeats the button's search branch and sets the label
            // back to search.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mKeyword = mEtSearch.getText().toString().trim();
                mTvSearchBtn.setText("搜索");
                resetAndLoad();
                hideKeyboard();
                result = true;
            }
            return result;
        });

        mTvRangeSelector.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(this, mTvRangeSelector);
            popupMenu.getMenu().add(0, 0, 0, "最近7天");
            popupMenu.getMenu().add(0, 1, 1, "7天以前");
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                int id = menuItem.getItemId();
                // Choosing the range already in use does nothing, so no needless reload happens.
                if (id != mQueryRange) {
                    mQueryRange = id;
                    mTvRangeSelector.setText(id == 0 ? "最近7天" : "7天以前");
                    resetAndLoad();
                }
                return true;
            });
            popupMenu.show();
        });

        resetAndLoad();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
        // Clearing focus fires the focus listener above, which resets the label only if the field
        // is empty.
        mEtSearch.clearFocus();
    }

    private void resetAndLoad() {
        mNextSearchAfter = "";
        mHasNext = false;
        mAdapter.setData(null);
        // Invalidates any request still in flight; its callback will see a different id and return
        // early.
        mRequestId++;
        // Forced false so the new first-page request is not blocked by the stale one still
        // pending.
        mLoading = false;
        loadPage(true, "");
    }

    private void loadMore() {
        // Continues from the cursor of the last reply, with mKeyword and mQueryRange unchanged
        // since the reset.
        loadPage(false, mNextSearchAfter);
    }

    private void loadPage(boolean isFirst, String nextSearchAfter) {
        // Ignores calls while a request is pending; resetAndLoad supersedes a pending request.
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Captured so both callbacks can tell whether a reset happened while the request was out.
        final int requestId = mRequestId;

        DWLive.getInstance().queryChatHistoryRequest(mKeyword, mQueryRange, nextSearchAfter, PAGE_SIZE, new BaseCallback<CCChatHistoryInfo>() {
            @Override
            public void onError(String s) {
                runOnUiThread(() -> {
                    // A stale reply leaves mLoading alone, since resetAndLoad already cleared it
                    // for the newer request.
                    if (requestId != mRequestId) {
                        return;
                    }
                    // Clearing the flag without moving the cursor lets the next downward scroll
                    // retry the same page.
                    mLoading = false;
                    toastOnUiThread("加载失败：" + s);
                });
            }

            @Override
            public void onSuccess(CCChatHistoryInfo ccChatHistoryInfo) {
                runOnUiThread(() -> {
                    if (requestId != mRequestId) {
                        return;
                    }
                    mLoading = false;
                    // A false value stops onScrolled from requesting further pages until the next
                    // reset.
                    mHasNext = ccChatHistoryInfo.isHasNext();
                    mNextSearchAfter = ccChatHistoryInfo.getNextSearchAfter();
                    // A first page replaces whatever the list holds, and later pages are appended
                    // after it.
                    if (isFirst) {
                        mAdapter.setData(ccChatHistoryInfo.getRecords());
                    } else {
                        mAdapter.appendData(ccChatHistoryInfo.getRecords());
                    }
                });
            }
        });
    }
}
