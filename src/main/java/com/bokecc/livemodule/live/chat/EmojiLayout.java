/*
 * Emoji picker panel with three tabs (built-in, custom and super emoji), each shown as a 7-column
 * RecyclerView grid and chosen by a row of tab icons. Construction inflates the layout, wires the
 * tab and delete buttons, and fills only the built-in grid. The custom and super grids get their
 * adapters on the first click of their tab, and only after DWLive reports its emoji download
 * complete and returns a non-empty list. Every pick and every delete press goes to a single
 * EmojiLayoutListener, with two flags telling which grid the pick came from. After any changeTab
 * call, exactly one grid is visible and only its icon is highlighted.
 */
package com.bokecc.livemodule.live.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.live.chat.adapter.CustomEmojiAdapter;
import com.bokecc.livemodule.live.chat.adapter.DefaultEmojiAdapter;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.livemodule.live.chat.util.EmojiItemDecoration;
import com.bokecc.livemodule.live.chat.util.EmojiUtil;
import com.bokecc.livemodule.view.CustomToast;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表情布局
 */
public class EmojiLayout extends FrameLayout {
    private final Context mContext;
    private ImageView iv_default_emoji;
    private ImageView iv_custom_emoji;
    private ImageView iv_super_emoji;
    private RecyclerView gv_default_emoji;
    private RecyclerView gv_custom_emoji;
    private RecyclerView gv_super_emoji;
    /**
     * Receives emoji picks and delete presses; while it is null those clicks are silently dropped.
     */
    private EmojiLayoutListener emojiLayoutListener;

    /**
     * This adapter and superEmojiAdapter are created on the first open of their tab and reused
     * afterwards; null means that grid has no adapter yet.
     */
    private CustomEmojiAdapter customEmojiAdapter;
    private CustomEmojiAdapter superEmojiAdapter;
    /**
     * Pixel height handed to each grid's EmojiItemDecoration; it is set in initView before any
     * grid is built.
     */
    private int itemHeight = 0;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.view_emoji_layout, this, true);
        iv_default_emoji = findViewById(R.id.iv_default_emoji);
        iv_custom_emoji = findViewById(R.id.iv_custom_emoji);
        iv_super_emoji = findViewById(R.id.iv_super_emoji);
        gv_default_emoji = findViewById(R.id.gv_default_emoji);
        gv_custom_emoji = findViewById(R.id.gv_custom_emoji);
        gv_super_emoji = findViewById(R.id.gv_super_emoji);
        // The delete button only notifies the listener; what gets removed is up to the listener.
        findViewById(R.id.iv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiLayoutListener != null) {
                    emojiLayoutListener.delete();
                }
            }
        });
        iv_default_emoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(0);
            }
        });
        iv_custom_emoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom tab opens only when DWLive's emoji download has finished and its list
                // is non-null and non-empty; otherwise a toast is shown and the current tab stays
                // selected.
                if (DWLive.getInstance().isCustomEmojiDownloadComplete()) {
                    ArrayList<CustomEmoji> customEmojis = DWLive.getInstance().getCustomEmojis();
                    if (customEmojis == null || customEmojis.isEmpty()) {
                        CustomToast.showToast(getContext(), "自定义表情为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    initCustomEmoji(customEmojis);
                    changeTab(1);
                } else {
                    CustomToast.showToast(getContext(), "表情正在准备中", Toast.LENGTH_SHORT);
                }
            }
        });
        iv_super_emoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the custom tab, using the same download flag but DWLive's super
                // emoji list.
                if (DWLive.getInstance().isCustomEmojiDownloadComplete()) {
                    ArrayList<CustomEmoji> superEmojis = DWLive.getInstance().getsuperEmojis();
                    if (superEmojis.isEmpty()) {
                        CustomToast.showToast(getContext(), "超级表情为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    initSuperEmoji(superEmojis);
                    changeTab(2);
                } else {
                    CustomToast.showToast(getContext(), "表情正在准备中", Toast.LENGTH_SHORT);
                }
            }
        });
        // 自定义表情与超级表情的入口都由自定义表情开关控制
        int visibility = DWLive.getInstance().isOpenCustomEmoji() ? VISIBLE : GONE;
        iv_custom_emoji.setVisibility(visibility);
        iv_super_emoji.setVisibility(visibility);
        // Must run before initDefaultEmoji, which passes itemHeight to its decoration; the custom
        // and super grids read it later, on their first open.
        itemHeight = DensityUtil.dp2px(mContext, 70.0F);
        initDefaultEmoji();
    }

    /**
     * Clears every icon background and hides all three grids first, then highlights one icon and
     * shows its grid; an index outside 0 to 2 would leave everything hidden.
     */
    private void changeTab(int index) {
        iv_default_emoji.setBackgroundResource(0);
        iv_custom_emoji.setBackgroundResource(0);
        iv_super_emoji.setBackgroundResource(0);
        gv_default_emoji.setVisibility(GONE);
        gv_custom_emoji.setVisibility(GONE);
        gv_super_emoji.setVisibility(GONE);

        switch (index) {
            case 0:
                iv_default_emoji.setBackgroundResource(R.drawable.shape_emoji_bg);
                gv_default_emoji.setVisibility(VISIBLE);
                break;
            case 1:
                iv_custom_emoji.setBackgroundResource(R.drawable.shape_emoji_bg);
                gv_custom_emoji.setVisibility(VISIBLE);
                break;
            case 2:
                iv_super_emoji.setBackgroundResource(R.drawable.shape_emoji_bg);
                gv_super_emoji.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Builds the custom grid only on the first call; later calls keep the adapter built from the
     * first list and ignore the one passed in.
     */
    private void initCustomEmoji(ArrayList<CustomEmoji> customEmojis) {
        if (customEmojiAdapter == null) {
            customEmojiAdapter = new CustomEmojiAdapter(customEmojis);
            customEmojiAdapter.setOnClickListener(new CustomEmojiAdapter.OnClickListener() {
                @Override
                public void onItemClick(String url, int index) {
                    if (emojiLayoutListener != null) {
                        // Custom picks arrive with isNativeEmoji false and isSuperEmo false, plus
                        // the adapter's string and position.
                        emojiLayoutListener.onItemClick(false, false, url, index);
                    }
                }
            });
            // Seven columns, matching the other two grids.
            gv_custom_emoji.setLayoutManager(new GridLayoutManager(mContext, 7));
            gv_custom_emoji.addItemDecoration(new EmojiItemDecoration(itemHeight));
            gv_custom_emoji.setAdapter(customEmojiAdapter);
        }
    }

    /**
     * Runs once from initView; built-in picks reach the listener as (true, false, "", index),
     * carrying only the position.
     */
    private void initDefaultEmoji() {
        // Only the first 20 entries of EmojiUtil.imgs are shown; in 7 columns that gives rows of
        // 7, 7 and 6.
        DefaultEmojiAdapter defaultEmojiAdapter = new DefaultEmojiAdapter(Arrays.copyOf(EmojiUtil.imgs, 20));
        defaultEmojiAdapter.setOnClickListener(new DefaultEmojiAdapter.OnClickListener() {
            @Override
            public void onItemClick(int index) {
                if (emojiLayoutListener != null) {
                    emojiLayoutListener.onItemClick(true, false, "", index);
                }
            }
        });
        gv_default_emoji.setLayoutManager(new GridLayoutManager(mContext, 7));
        gv_default_emoji.addItemDecoration(new EmojiItemDecoration(itemHeight));
        gv_default_emoji.setAdapter(defaultEmojiAdapter);
    }

    /**
     * Mirrors initCustomEmoji: it is built once, and its picks carry isSuperEmo true.
     */
    private void initSuperEmoji(ArrayList<CustomEmoji> superEmojis) {
        if (superEmojiAdapter == null) {
            superEmojiAdapter = new CustomEmojiAdapter(superEmojis);
            superEmojiAdapter.setOnClickListener(new CustomEmojiAdapter.OnClickListener() {
                @Override
                public void onItemClick(String url, int index) {
                    if (emojiLayoutListener != null) {
                        emojiLayoutListener.onItemClick(false, true, url, index);
                    }
                }
            });
            gv_super_emoji.setLayoutManager(new GridLayoutManager(mContext, 7));
            gv_super_emoji.addItemDecoration(new EmojiItemDecoration(itemHeight));
            gv_super_emoji.setAdapter(superEmojiAdapter);
        }
    }

    /**
     * Switches back to the built-in tab; the custom and super adapters are kept.
     */
    public void reset() {
        changeTab(0);
    }

    public void setEmojiLayoutListener(EmojiLayoutListener emojiLayoutListener) {
        this.emojiLayoutListener = emojiLayoutListener;
    }

    /**
     * isNativeEmoji is true only for built-in picks and isSuperEmo only for super picks; msg is
     * empty for built-in picks and holds the adapter's string otherwise.
     */
    public interface EmojiLayoutListener {
        void onItemClick(boolean isNativeEmoji, boolean isSuperEmo, String msg, int index);

        void delete();
    }
}
