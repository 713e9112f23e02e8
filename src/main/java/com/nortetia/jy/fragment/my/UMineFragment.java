/*
 * Runs the profile screen: on each resume it fills the avatar and display name from PrefsManager
 * and asks QuestionAnswerRequest for unread items, and the result shows or hides two red dot
 * indicators. refreshData uses the presenter that initData creates, so it relies on initData
 * having run before the first resume. onViewClicked either opens a plain activity through goTo, or
 * does its own work and returns early. That work is building intents with extras, checking
 * permissions before the scanner, or opening a bottom popup whose numbers start the dialer.
 */
package com.nortetia.jy.fragment.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.api2.QuestionAnswerRequest;
import com.nortetia.jy.activity.my.ContractActivity;
import com.nortetia.jy.activity.my.MyAddressActivity;
import com.nortetia.jy.activity.my.MyOnlineAnswerActivity;
import com.nortetia.jy.activity.my.MyTeacherActivity;
import com.nortetia.jy.activity.my.UpdateInfoActivity;
import com.nortetia.jy.activity.my.YCollActivity;
import com.nortetia.jy.activity.my.YInformationActivity;
import com.nortetia.jy.activity.my.YOrderActivity;
import com.nortetia.jy.activity.my.YSettingtsActivity;
import com.nortetia.jy.activity.zxing.activity.CaptureActivity;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.RedStatusBean;
import com.nortetia.jy.util.ImageLoader2;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.PermissionDialog;

import java.util.List;
import java.util.regex.Pattern;

public class UMineFragment extends BaseFragment {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.red_img)
    ImageView redImg;
    @BindView(R.id.information_lin)
    LinearLayout informationLin;
    @BindView(R.id.relation_lin)
    LinearLayout relationLin;
    @BindView(R.id.teacher_lin)
    LinearLayout teacherLin;
    @BindView(R.id.scan_lin)
    LinearLayout scanLin;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.cum_attendance)
    TextView cumAttendance;
    @BindView(R.id.cont_attendance)
    TextView contAttendance;
    @BindView(R.id.order_lin)
    LinearLayout orderLin;
    @BindView(R.id.online_lin)
    LinearLayout onlineLin;
    @BindView(R.id.information)
    ImageView information;
    @BindView(R.id.red_imgonline)
    ImageView redImgonline;
    @BindView(R.id.coll_lin)
    LinearLayout collLin;
    @BindView(R.id.set_lin)
    LinearLayout setLin;
    @BindView(R.id.address_lin)
    LinearLayout addressLin;

    private String param1;
    private String param2;
    private String stuFile;
    /**
     * These are cached by setUserInfo so the profile tap can pass the same values to
     * UpdateInfoActivity.
     */
    private String nickname, email;
    private String phone;

    private void showPhonePopup() {
        // The popup fills the width, and its height is changed to wrap content before it is shown,
        // so it sits at the bottom like a sheet.
        final View v = View.inflate(getContext(), R.layout.activity_details_cinema, null);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Without a background drawable a PopupWindow does not react to outside touches on older
        // Android versions, so setOutsideTouchable alone would not dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应点击事件
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度改为自适应内容
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//将弹窗的位置设置为底部并且x,y偏移为0,0

        TextView tu = (TextView) v.findViewById(R.id.tou);
        TextView jishu = (TextView) v.findViewById(R.id.jishu);

        // Both text views show the same Constants.PHONE, and their click handlers below dial that
        // same number.
        jishu.setText(Constants.PHONE);
        tu.setText(Constants.PHONE);
        ImageView close = (ImageView) v.findViewById(R.id.close);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way the popup can close ends here, so the window brightness is restored
                // even when the user taps outside or presses back.
                setWindowAlpha(1.0f);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowAlpha(1);
                popupWindow.dismiss();
            }
        });
        tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + Constants.PHONE);
                intent.setData(data);
                startActivity(intent);
            }
        });
        jishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + Constants.PHONE);
                intent.setData(data);
                startActivity(intent);
            }
        });
        // isShowing is true straight after showAtLocation, so the activity window is dimmed to 0.8
        // while the popup is up; the dismiss listener restores it to 1.0.
        if (popupWindow.isShowing()) {
            setWindowAlpha(0.8f);
        }

    }

    public void refreshData() {
        // The presenter is null until initData has run, so this must not be called before then.
        presenter.getTypeList(returnToken(getActivity()));
    }

    private QuestionAnswerRequest presenter;

    public void setWindowAlpha(float f) {
        // The alpha applies to the whole activity window, not just to this fragment.
        // FLAG_DIM_BEHIND is added on every call, including when alpha is restored to 1, and it is
        // never cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    private int redCount;

    /*要获取的消息*/
    public void onRedStatusLoaded(Object object) {
        // A null view means the binding has already been cleared, so a late response is ignored.
        if (redImg == null)
            return;
        if (object instanceof RedStatusBean) {
            RedStatusBean bean = (RedStatusBean) object;
            int code = bean.getCode();
            if (code == 0) {
                List<RedStatusBean.TypesBean> data = bean.getData();
                if (data != null) {
                    // The item count drives both dots in the same way: for example, 3 items show
                    // both dots and 0 items hide both. A null list or a nonzero code leaves the
                    // dots and redCount unchanged.
                    redCount = data.size();
                    if (redCount > 0) {
                        redImg.setVisibility(View.VISIBLE);
                    } else {
                        redImg.setVisibility(View.GONE);
                    }
                    if (redCount > 0) {
                        redImgonline.setVisibility(View.VISIBLE);
                    } else {
                        redImgonline.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public boolean isNumeric(String str) {
        // matches() requires the whole string to be digits, so "12345" returns true and "123a"
        // returns false. The star also lets an empty string match.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    public void setUserInfo() {
        String stu_name = PrefsManager.getInstance(getContext()).getString("nickname");
        String stu_file = PrefsManager.getInstance(getContext()).getString("stu_file");
        String phone = PrefsManager.getInstance(getContext()).getString("phone");
        String email = PrefsManager.getInstance(getContext()).getString("email");

        // The values are cached even when empty, so the profile tap always sends what was read
        // last.
        stuFile = stu_file;
        nickname = stu_name;
        this.phone = phone;
        this.email = email;

        if (!TextUtils.isEmpty(stu_file)) {
            ImageLoader2.load(getContext(), stu_file, head);
        }
        if (!TextUtils.isEmpty(stu_name)) {
            // An 11-digit nickname is masked to its first 3 and last 4 digits, for example
            // "12345678901" becomes "123****8901". Any other nickname is shown as it is.
            if (isNumeric(stu_name) && stu_name.length() == 11) {
                String substring = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
                name.setText(substring);
            } else {
                name.setText(stu_name);
            }
        } else {
            // With no nickname, the phone is shown with the same mask but without the digit and
            // length test. If both are empty, the name text keeps whatever it showed before.
            if (!TextUtils.isEmpty(phone)) {
                String substring = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                name.setText(substring);
            }
        }

    }

    /**
     * Failures are ignored, so the red dots keep their last state.
     */
    public void onLoadFailed(String msg) {
    }

    public UMineFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_dl_mine;
    }

    @Override
    protected void initData() {
        presenter = new QuestionAnswerRequest(UMineFragment.this);
    }

    @Override
    protected void initView(View root) {
        cumAttendance.setText("需要改");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is re-read on every resume, so values written to PrefsManager while
        // another screen was open appear on return.
        setUserInfo();
        refreshData();
    }

    @OnClick({R.id.lin_head, R.id.information_lin, R.id.online_lin, R.id.scan_lin, R.id.teacher_lin, R.id.relation_lin, R.id.order_lin, R.id.coll_lin, R.id.set_lin, R.id.red_img, R.id.address_lin,R.id.contract_lin})
    public void onViewClicked(View view) {
        Class gotoClass = null;
        Intent intent = null;
        // A case that handles itself returns. A case that only picks an activity breaks to goTo.
        // Unknown ids return at default, so goTo never receives null.
        switch (view.getId()) {
            case R.id.lin_head:  //个人信息
                intent = new Intent(getContext(), UpdateInfoActivity.class);
                intent.putExtra("email", email);
                intent.putExtra("name", nickname);
                intent.putExtra("file", stuFile);
                intent.putExtra("phone", phone);
                startActivity(intent);
                return;
            case R.id.information_lin:  //报读信息
                gotoClass = YInformationActivity.class;
                break;
            case R.id.contract_lin:   //电子合同
                gotoClass = ContractActivity.class;
                break;
            case R.id.red_img:
                // This only hides the dot on screen. redCount is unchanged, so the next status
                // load can show the dot again.
                redImg.setVisibility(View.GONE);
                return;
            case R.id.online_lin:     //问答
                intent = new Intent(getContext(), MyOnlineAnswerActivity.class);
                intent.putExtra("news", redCount);
                startActivity(intent);
                return;
            case R.id.scan_lin:     //扫一扫
                // All three permissions must be granted. If any one is missing, the dialog asks
                // for all three and the tap ends, so the user has to tap again to reach the
                // scanner.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new PermissionDialog("扫一扫", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
                    return;
                }
                gotoClass = CaptureActivity.class;
                break;
            case R.id.teacher_lin:    //我的老师
                gotoClass = MyTeacherActivity.class;
                break;
            case R.id.coll_lin:   //收藏
                gotoClass = YCollActivity.class;
                break;
            case R.id.relation_lin:   //联系我们
                showPhonePopup();
                return;
            case R.id.order_lin:    //订单
                gotoClass = YOrderActivity.class;
                break;
            case R.id.set_lin:   //设置
                gotoClass = YSettingtsActivity.class;
                break;
            case R.id.address_lin:     //地址
                gotoClass = MyAddressActivity.class;
                break;
            default:
                return;
        }
        goTo(gotoClass);
    }
}
