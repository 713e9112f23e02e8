/*
 * Shows two subtitle lines, each an OutlineTextView inflated from view_subtitle, styled from
 * server data and filled by playback time. initStyle parses a shared bottom rate and per-line
 * sizes and applies colour, outline and bottom padding through setFirstSubtitle and
 * setSecondSubtitle. It then sets the default visibility and posts resetSubtitleSize for when a
 * width has been measured. loadSubtitle and loadSubtitle2 create the Subtitle sources that
 * refreshSubTitle queries for each time; a line without a source is hidden. setLandScape reapplies
 * the stored bottom rates to the current height, and setSubtitle switches which lines are shown.
 */
package com.bokecc.livemodule.view.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.utils.DensityUtil;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

public class SubtitleView extends RelativeLayout {

    private static final String TAG = "SubtitleView";

    /**
     * 字幕文件
     */
    private Subtitle firstSubtitle, secondSubtitle;
    /**
     * 显示字幕
     */
    private final OutlineTextView tvFirstSubtitle;
    private final OutlineTextView tv_second_subtitle;
    /**
     * 当前显示字幕
     */
    private int selectedSubtitle = 3;

    private String firstSubName;
    private String secondSubName;
    public String getFirstSubName() {
        return firstSubName;
    }

    public String getSecondSubName() {
        return secondSubName;
    }

    private float proportion = 1f;  //比例
    private final Context mContext;
    // 默认屏幕分辨率
    private int surfaceWidth = 1080;

    private int firstServerSubtitleSize = 16;
    private int secondServerSubtitleSize = 16;
    private boolean offline = false;
    /**
     * Sizes from the style data, converted by resetSubtitleSize; they stay 16 until initStyle
     * parses a size.
     */
    private int localFirstSubtitleSize = 16;
    private int localSecondSubtitleSize = 16;

    /**
     * 字幕模式
     */
    private int subtitleModel;
    /**
     * 底部距离屏幕比例
     */
    private double firstBottomRate, secondBottomRate;

    /**
     * 排在前面的字幕距离底部的距离
     */
    private int commonBottom;

    /**
     * Bottom paddings in pixels last applied, each the view height times its rate; setLandScape
     * recomputes them.
     */
    private int firstBottom, secondBottom;
    /**
     * 字幕排序
     */
    private int firstSort, secondSort;

    public int getSelectedSubtitle() {
        return selectedSubtitle;
    }

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_subtitle, this, true);
        tvFirstSubtitle = view.findViewById(R.id.tv_first_subtitle);
        tv_second_subtitle = view.findViewById(R.id.tv_second_subtitle);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_subtitle, this, true);
        tvFirstSubtitle = view.findViewById(R.id.tv_first_subtitle);
        tv_second_subtitle = view.findViewById(R.id.tv_second_subtitle);
    }

    /**
     * 设置字幕字体大小，限制在14到34dp之间
     *
     * @param width 视窗宽
     */
    private void resetSubtitleSize(int width) {
        // Returns on a zero width, as getMeasuredWidth reports before measurement, leaving both
        // sizes unchanged.
        if (width == 0) {
            return;
        }

        proportion = (float) width / 480 * 1.2f;
        Log.i(TAG, "接口字体大小：" + localFirstSubtitleSize);
        // The stored size is converted with DensityUtil.px2dp and clamped to 14..34 dp, so a
        // converted 10 becomes 14 and 40 becomes 34.
        float px = DensityUtil.px2dp(getContext(), localFirstSubtitleSize);  //接口返回的大小
        Log.i(TAG, "dp字体大小：" + px);
        if (px < 14) {
            px = 14;
        } else if (px > 34) {
            px = 34;
        }
        Log.i(TAG, "最终dp字体大小：" + px);
        // OutlineTextView.setTextSize rescales both its fill and outline paints and redraws.
        tvFirstSubtitle.setTextSize(px);

        px = DensityUtil.px2dp(getContext(), localSecondSubtitleSize);
        if (px < 14) {
            px = 14;
        } else if (px > 34) {
            px = 34;
        }
        tv_second_subtitle.setTextSize(px);
    }

    /**
     * 设置默认字幕
     *
     * @param defaultSubtitle 0：第一条字幕  1：第二条字幕  其他：两条字幕
     */
    private void setDefaultSubtitle(int defaultSubtitle) {
        // Unlike setSubtitle, any value other than 0 or 1, including 3, shows both lines.
        if (defaultSubtitle == 0){
            tvFirstSubtitle.setVisibility(VISIBLE);
            tv_second_subtitle.setVisibility(GONE);
        } else if (defaultSubtitle == 1) {
            tvFirstSubtitle.setVisibility(GONE);
            tv_second_subtitle.setVisibility(VISIBLE);
        } else { //两条字幕
            tvFirstSubtitle.setVisibility(VISIBLE);
            tv_second_subtitle.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置第一条字幕
     *
     * @param color 字体颜色
     * @param SurroundColor 描边颜色
     */
    private void setFirstSubtitle(String color, String SurroundColor, double bottom, int sort) {
        try {
            if (!TextUtils.isEmpty(color)){
                String colorStr = color;
                // A "0x" prefix is rewritten to "#" because Color.parseColor needs a leading # for
                // hex colours, so "0xFF0000" becomes "#FF0000".
                if (color.contains("0x")){
                    colorStr = color.replace("0x", "#");
                }
                tvFirstSubtitle.setTextColor(Color.parseColor(colorStr));
            }
            if (!TextUtils.isEmpty(SurroundColor)){
                String colorStr = SurroundColor;
                if (colorStr.contains("0x")){
                    colorStr = colorStr.replace("0x", "#");
                }
                tvFirstSubtitle.setOutlineColor(Color.parseColor(colorStr));
                // The outline width is fixed at 2 dp whenever an outline colour is given.
                tvFirstSubtitle.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The rate and sort are stored even when colour parsing threw, so setLandScape can reapply
        // the padding later.
        firstBottomRate = bottom;
        this.firstSort = sort;
        if (bottom > 0){
            int orientation = getResources().getConfiguration().orientation;
            // Padding is a fraction of this view's current height, e.g. 600 px at a rate of 0.1
            // gives 60 px; before layout getHeight is 0, so the padding stays 0 until setLandScape
            // recomputes it.
            int paddingBottom = (int) (getHeight() * bottom);
            // commonBottom holds the padding of the line sorted first: this line when its sort is
            // 1, the second line when its sort is 2.
            if (sort == 1) {
                commonBottom = paddingBottom;
            }
            firstBottom = paddingBottom;

            // Side and top padding are a fixed 10 px; only the bottom follows the rate.
            tvFirstSubtitle.setPadding(10,10,10,paddingBottom);
            Log.i(TAG, "bottom:" + bottom);
            Log.i(TAG, "getHeight():" + getHeight());
            Log.i(TAG, "paddingBottom:" + paddingBottom);
        }
    }

    /**
     * 设置第二条字幕
     *
     * @param color  字体颜色
     * @param SurroundColor 描边颜色
     */
    private void setSecondSubtitle(String color, String SurroundColor, double bottom, int sort) {
        try {
            if (!TextUtils.isEmpty(color)) {
                String colorStr = color;
                if (color.contains("0x")) {
                    colorStr = color.replace("0x", "#");
                }
                tv_second_subtitle.setTextColor(Color.parseColor(colorStr));
                // 设置阴影
                tv_second_subtitle.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, -0x100);
            }


            if (!TextUtils.isEmpty(SurroundColor)){
                String colorStr = SurroundColor;
                if (colorStr.contains("0x")){
                    colorStr = colorStr.replace("0x", "#");
                }
                tv_second_subtitle.setOutlineColor(Color.parseColor(colorStr));
                tv_second_subtitle.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        secondBottomRate = bottom;
        this.secondSort = sort;
        if (bottom > 0){

            int orientation = getResources().getConfiguration().orientation;
            int paddingBottom = (int) (getHeight() * bottom);
            if (sort == 2) {
                commonBottom = paddingBottom;
            }
            secondBottom = paddingBottom;

            tv_second_subtitle.setPadding(10,10,10,paddingBottom);
        }
    }



    /**
     * Shadow radius and offsets, in pixels, for the second line.
     */
    private static final float SHADOW_DY = 1f;
    private static final float SHADOW_DX = 1f;
    private static final float SHADOW_RADIUS = 1f;

    /**
     * 初始化字幕，接口返回
     * @param subtitleData 字幕样式数据
     */
    public void initStyle(ReplayUrlInfo.SubtitleData subtitleData) {
        if (subtitleData == null) {
            return;
        }

        // Both lines share one bottom rate: the smaller of the two parsed values, with a first
        // value that is 0 or fails to parse treated as unset; 0.1 and 0.05 give 0.05, and a
        // missing first with 0.08 gives 0.08.
        float paddingBottom = 0;

        if (subtitleData.getSubtitle() != null) {
            try {
                paddingBottom = Float.parseFloat(subtitleData.getSubtitle().getBottom());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (subtitleData.getSubtitle2() != null) {
            try {
                float bottom = Float.parseFloat(subtitleData.getSubtitle2().getBottom());
                paddingBottom = paddingBottom == 0 ? bottom : paddingBottom;
                if (bottom < paddingBottom) {
                    paddingBottom = bottom;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //第一条字幕
        if (subtitleData.getSubtitle() != null) {
            ReplayUrlInfo.SubtitleData.SubtitleItem subtitle = subtitleData.getSubtitle();
            // A size string that fails to parse still overwrites the stored size with the default
            // 16; a null size keeps the previous value.
            int size = 16;
            if (subtitle.getSize() != null) {
                try {
                    size = Integer.parseInt(subtitle.getSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                localFirstSubtitleSize = size;
            }
            // Missing colours fall back to "0x333333", which setFirstSubtitle rewrites to
            // "#333333"; the second line's defaults are already in # form.
            String color = subtitle.getColor() == null ? "0x333333" : subtitle.getColor();
            String SurroundColor = subtitle.getSurroundColor() == null ? "0x333333" : subtitle.getSurroundColor();
            setFirstSubtitle(color, SurroundColor, paddingBottom, subtitle.getSort());
        }

        //第二条字幕
        if (subtitleData.getSubtitle2() != null) {
            ReplayUrlInfo.SubtitleData.SubtitleItem subtitle2 = subtitleData.getSubtitle2();
            int size2 = 16;

            if (subtitle2.getSize() != null) {
                try {
                    size2 = Integer.parseInt(subtitle2.getSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                localSecondSubtitleSize = size2;
            }

            String color2 = subtitle2.getColor() == null ? "#333333" : subtitle2.getColor();
            String SurroundColor2 = subtitle2.getSurroundColor() == null ? "#333333" : subtitle2.getSurroundColor();
            setSecondSubtitle(color2, SurroundColor2, paddingBottom, subtitle2.getSort());
        }

        // Visibility follows the server default here, while selectedSubtitle keeps its previous
        // value.
        setDefaultSubtitle(subtitleData.getDefaultSubtitle());
        subtitleModel = subtitleData.getSubtitlemodel();
        //  画板的宽度设置完成后，调整字体大小
        post(new Runnable() {
            @Override
            public void run() {
                resetSubtitleSize(getMeasuredWidth());
            }
        });
    }

    public void loadSubtitle(String filePath, boolean encrypt) {
        if (TextUtils.isEmpty(filePath)){
            return;
        }

        // Each call replaces the previous source; the init listener is empty, so nothing here
        // reacts to the init callback.
        firstSubtitle = new Subtitle(new Subtitle.OnSubtitleInitedListener() {
            @Override
            public void onInited(Subtitle subtitle) {
            }
        });
        firstSubtitle.initSubtitleResource(filePath, encrypt);
    }


    public void loadSubtitle2(String filePath, boolean encrypt) {
        if (TextUtils.isEmpty(filePath)){
            return;
        }

        secondSubtitle = new Subtitle(new Subtitle.OnSubtitleInitedListener() {
            @Override
            public void onInited(Subtitle subtitle) {
            }
        });
        secondSubtitle.initSubtitleResource(filePath, encrypt);
    }



    /**
     * 刷新字幕显示
     *
     * @param time 时间
     */
    public void refreshSubTitle(long time) {
        // A line without a loaded source is made INVISIBLE rather than GONE, so it keeps its place
        // in the layout; setSubtitle can show it again.
        if (firstSubtitle != null) {
            String content = firstSubtitle.getSubtitleByTime(time);
            tvFirstSubtitle.setText(content);
        } else {
            tvFirstSubtitle.setVisibility(INVISIBLE);
        }

        if (secondSubtitle != null) {
            String content = secondSubtitle.getSubtitleByTime(time);
            tv_second_subtitle.setText(content);
        } else {
            tv_second_subtitle.setVisibility(INVISIBLE);
        }
    }

    public void setLandScape(Context context, boolean isLandScape) {
        // Posted so getHeight reflects the size after the orientation change; only rates above 0
        // are reapplied.
        post(new Runnable() {
            @Override
            public void run() {
                int surfaceHeights = getHeight();
                if (firstBottomRate > 0){
                    int paddingBottom = (int) (surfaceHeights * firstBottomRate);
                    firstBottom = paddingBottom;
                    tvFirstSubtitle.setPadding(10,10,10,paddingBottom);
                }
                if (secondBottomRate > 0){
                    int paddingBottom = (int) (surfaceHeights * secondBottomRate);
                    secondBottom = paddingBottom;

                    tv_second_subtitle.setPadding(10,10,10,paddingBottom);
                }
            }
        });
    }

    /**
     * 切换字幕
     * @param type  0：第一条字幕
     *              1：第二条字幕
     *              2：两条字幕
     *              3：关闭字幕
     */
    public void setSubtitle(int type) {
        // Stored before the switch, so a value outside 0..3 is recorded but changes no visibility.
        selectedSubtitle = type;

        switch (type) {
            case 0: //第一条字幕
                tvFirstSubtitle.setVisibility(VISIBLE);
                tv_second_subtitle.setVisibility(GONE);
                break;
            case 1: //第二条字幕
                tvFirstSubtitle.setVisibility(GONE);
                tv_second_subtitle.setVisibility(VISIBLE);
                break;
            case 2: //两条字幕
                tvFirstSubtitle.setVisibility(VISIBLE);
                tv_second_subtitle.setVisibility(VISIBLE);
                break;
            case 3: //关闭字幕
                // GONE removes both lines from layout, unlike the INVISIBLE used by
                // refreshSubTitle.
                tvFirstSubtitle.setVisibility(GONE);
                tv_second_subtitle.setVisibility(GONE);
                break;
        }
    }

}
