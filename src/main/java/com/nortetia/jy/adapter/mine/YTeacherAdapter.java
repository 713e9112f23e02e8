/*
 * Shows teacher contact cards: avatar, name, phone, QQ, note and a WeCom QR image. Each bind sets
 * both the content and the visibility of every optional field, because holders are reused for
 * other teachers. The phone and QQ copy buttons put the value on the clipboard through
 * copyToClipboard. Long-pressing the QR image saves it with ImageDownloader, and both callbacks
 * show their toast through runOnUiThread.
 */
package com.nortetia.jy.adapter.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YTeacherBean;
import com.nortetia.jy.util.ImageDownloader;
import com.nortetia.jy.util.ImageLoader2;
import com.nortetia.jy.util.ToastUtil;

import java.util.List;

public class YTeacherAdapter extends RecyclerView.Adapter {
    Handler handler = new Handler();
    private TeacherItemClickListener itemClickListener;
    private List<YTeacherBean.ListBean> teachers;
    private Activity activity;

    public YTeacherAdapter(Activity activity, List<YTeacherBean.ListBean> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    /**
     * Replaces the system clipboard's primary clip with the text under the label "Label", using
     * the activity's ClipboardManager.
     */
    public void copyToClipboard(String mText) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建剪贴数据
        ClipData clip = ClipData.newPlainText("Label", mText);
        // 设置剪贴板的内容
        clipboard.setPrimaryClip(clip);
    }
    public interface TeacherItemClickListener {

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_u_teacher, parent, false);

        RecyclerView.ViewHolder holder = new TeacherViewHolder(view, viewType);
        return holder;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public void setOnItemClickListener(TeacherItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherViewHolder) {
            TeacherViewHolder teacherHolder = (TeacherViewHolder) holder;
            YTeacherBean.ListBean teacherData = teachers.get(position);
            String phone = teacherData.getPhone();
            String qq = teacherData.getQq();
            String name = teacherData.getName();
            String avatar = teacherData.getAvatar();
            String wechat = teacherData.getWechat();
            // An empty avatar falls back to the default head icon, so a reused holder never keeps
            // the previous teacher's picture.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader2.load(activity, avatar, teacherHolder.profileImageView);
            } else {
                teacherHolder.profileImageView.setImageResource(R.drawable.user_head_icon);
            }

            teacherHolder.teacherNameView.setText(name);
            // An empty phone shows "暂无" and hides the copy button, so copyToClipboard is never
            // reached with an empty phone.
            if (TextUtils.isEmpty(phone)) {
                teacherHolder.phoneView.setText("暂无");
                teacherHolder.copyPhoneButton.setVisibility(View.GONE);
            } else {
                teacherHolder.phoneView.setText(phone);
                teacherHolder.copyPhoneButton.setVisibility(View.VISIBLE);
            }
            // When QQ is empty, both the value and its copy button are hidden; the "暂无" text is
            // set but not visible.
            if (!TextUtils.isEmpty(qq)) {
                teacherHolder.qqView.setText(qq);
                teacherHolder.qqView.setVisibility(View.VISIBLE);
                teacherHolder.copyQqButton.setVisibility(View.VISIBLE);
            } else {
                teacherHolder.qqView.setVisibility(View.GONE);
                teacherHolder.copyQqButton.setVisibility(View.GONE);
                teacherHolder.qqView.setText("暂无");
            }
            teacherHolder.jiyuView.setText(teacherData.getNote());
            // wechat holds the QR image source given to ImageLoader2. When it is empty, the image
            // is hidden and the tip says "暂无".
            if (!TextUtils.isEmpty(wechat)) {
                teacherHolder.qrTipView.setText("企微二维码" + "\n" + "长按保存图片");
                teacherHolder.qrImageView.setVisibility(View.VISIBLE);  // 确保二维码区域可见
                ImageLoader2.load(activity, wechat, teacherHolder.qrImageView);
            } else {
                teacherHolder.qrTipView.setText("企微二维码" + "\n" + "暂无");
                teacherHolder.qrImageView.setVisibility(View.GONE);  // 隐藏二维码区域
            }

            // Listeners are replaced on every bind, so a reused holder's buttons copy this row's
            // phone and QQ, not an earlier row's.
            teacherHolder.copyPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipboard(phone);
                    ToastUtil.showToast(activity,"复制成功");
                    Log.e("tag", "onClick: " + phone);
                }
            });

            teacherHolder.copyQqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipboard(qq);
                    ToastUtil.showToast(activity,"复制成功");
                }
            });

            // Saves only when this row has a QR source. The listener returns false, so the long
            // click is not consumed and other long-click handling on the view can still run.
            teacherHolder.qrImageView.setOnLongClickListener(v->{
                        if (!TextUtils.isEmpty(wechat)) {
                        ImageDownloader.saveImage(activity, wechat, new ImageDownloader.ImageDownloadCallback() {
                            private void showSaveSuccess(String path) {
                                Toast.makeText(activity,
                                        "图片保存成功: " + path,
                                        Toast.LENGTH_LONG).show();
                            }
                            private void showSaveError(Exception e) {
                                Toast.makeText(activity,
                                        "下载失败: " + e.getMessage(),
                                        Toast.LENGTH_LONG).show();
                                Log.e("ImageDownloader", "下载失败", e);
                            }
                            @Override
                            public void onSuccess(Uri uri, String path) {
                                // Toasts are posted with runOnUiThread, which makes them work on
                                // whatever thread ImageDownloader calls back on.
                                activity.runOnUiThread(() -> showSaveSuccess(path));
                            }
                            @Override
                            public void onFailure(Exception e) {
                                activity.runOnUiThread(() -> showSaveError(e));
                            }
                        });
                }
                return  false;
            });
        }
    }

    /**
     * Caches the card's views once per holder. viewType is not used.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {

        private final TextView phoneView;
        private final TextView wecomView;
        private final TextView qqView;
        private final TextView jiyuView;
        private final TextView copyPhoneButton;
        private final TextView copyQqButton;
        private final TextView teacherNameView;
        private final TextView qrTipView;
        private final ImageView qrImageView;
        private final ImageView profileImageView;

        public TeacherViewHolder(View itemView, int viewType) {
            super(itemView);

            phoneView = itemView.findViewById(R.id.tv_teacher_phone);
            wecomView = itemView.findViewById(R.id.tv_teacher_wecom);
            qqView = itemView.findViewById(R.id.tv_teacher_qq);
            jiyuView = itemView.findViewById(R.id.tv_teacher_jiyu);
            copyPhoneButton = itemView.findViewById(R.id.tv_teacher_copy_phone);
            copyQqButton = itemView.findViewById(R.id.tv_teacher_copy_qq);
            teacherNameView = itemView.findViewById(R.id.tv_teac_p_name);
            qrTipView = itemView.findViewById(R.id.tv_teacher_qr_tip);
            profileImageView = itemView.findViewById(R.id.iv_teacher_profile_image);
            qrImageView = itemView.findViewById(R.id.iv_teacher_qr);
        }
    }
}
