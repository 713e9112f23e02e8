/*
 * Runs a feedback form where the user toggles category chips, types a description and may attach
 * up to three images. The submit button is enabled only when there is text and at least one chip
 * is selected. On submit, each attached image is uploaded through FeedbackRequest, and onResponse
 * collects the returned URLs in uploadedUrls. When the URL count equals the attached count,
 * submitFeed posts url1..url3, the joined category labels and the description; with no images,
 * submitFeed runs at once. A successful post reply resets text, chips, images and lists, and any
 * error dismisses the loading indicator and reports the message. The click and response handlers
 * rely on feedRequest, selectedTypes and uploadedUrls, which initDU creates.
 */
package com.nortetia.jy.activity.my;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.FeedbackRequest;
import com.nortetia.jy.adapter.GridImageAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.util.ImageConfigUtil;
import com.nortetia.jy.util.LogUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.essentials.StringUtils;

public class YFeedActivity extends BaseActivity {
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
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.desc)
    EditText desc;
    private GridImageAdapter photoAdapter;
    /**
     * Images currently attached. The adapter receives this list, and onResponse compares its size
     * with uploadedUrls to know that every upload has returned.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * URLs returned by the upload endpoint, in the order the responses arrive. uploadAndSubmit
     * clears it at the start of each attempt.
     */
    private List<String> uploadedUrls;
    private FeedbackRequest feedRequest;
    /**
     * Label texts of the selected chips in tap order. They are joined with no separator into
     * feed_type.
     */
    private List<String> selectedTypes;
    private boolean hasDescription;
    /**
     * Per-chip selection flags. updateSubmitState needs at least one of the five to be true.
     */
    private boolean systemBugSelected;
    private boolean complaintSelected;
    private boolean studyRecommendationSelected;
    boolean productRecommendationSelected;
    private boolean otherSelected;

    /**
     * Number of image slots left, passed to the picker's maxSelectNum. It is recomputed as 3 minus
     * the attached count after each change, so with 2 images attached the picker allows 1 more.
     */
    int maxPhotoCount = 3;


    /**
     * The adapter's add tile opens the gallery picker.
     */
    private GridImageAdapter.OnAddPicClickListener addPicListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openPictureSelector();
        }
    };

    /**
     * Re-evaluates the submit button after every edit. It acts only when the given view is desc,
     * so it does nothing if attached to another field.
     */
    private TextWatcher createDescWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == desc) {
                    hasDescription = editable.length() > 0;
                    updateSubmitState();
                }
            }
        };
    }

    /**
     * 更新提交按钮状态
     */
    public boolean updateSubmitState() {
        // Reads the live text length instead of a cached flag, so chip taps before any typing
        // still give the right result. For example, text "abc" with no chip selected gives false
        // and the button is disabled; selecting one chip then gives true.
        boolean allConditionsMet = desc.getText().length() > 0 &&
                (productRecommendationSelected || studyRecommendationSelected || systemBugSelected ||
                        complaintSelected || otherSelected);
        updateSubmitButton(allConditionsMet);
        return allConditionsMet;
    }

    /**
     * 更新提交按钮状态
     */
    public void updateSubmitButton(boolean hashDesc) {
        // Enabled state and background change together, so the button's look always matches
        // whether it is enabled.
        if (hashDesc) {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

        }
    }

    /**
     * Turns a content URI into a filesystem path by querying the MediaStore DATA column and
     * reading the first row. The cursor is closed in finally even if the query or a read throws.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void submitFeed() {

        // URLs go under url1..url3 by position, and each branch writes exactly as many keys as
        // there are URLs. With 2 uploads only url1 and url2 are sent; an empty or null list adds
        // no URL keys.
        Map<String, Object> map = new HashMap<>();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (uploadedUrls.size() == 1) {
                map.put("url1", uploadedUrls.get(0));

            } else if (uploadedUrls.size() == 2) {
                map.put("url1", uploadedUrls.get(0));
                map.put("url2", uploadedUrls.get(1));

            } else if (uploadedUrls.size() == 3) {
                map.put("url1", uploadedUrls.get(0));
                map.put("url2", uploadedUrls.get(1));
                map.put("url3", uploadedUrls.get(2));
            }
        }


        // Labels are concatenated with no separator. For example, tapping chips "A" then "B" gives
        // "AB".
        String feedType = StringUtils.join(selectedTypes, "");
        // The stored token goes in a separate header map, while map carries the form fields.
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("Authorization", token);
        map.put("feed_type", feedType);
        map.put("feed_descs", desc.getText().toString());

        Log.e("tag", "setSubmits: " + map.toString());


        // The result arrives later through onResponse as a GlobalBean, or through onFailure.
        feedRequest.commitFeedback(map1, map);
    }

    /**
     * Opens an image-only gallery with camera capture and compression enabled. maxSelectNum is the
     * number of slots left, so a single pick is limited to what fits. The result comes back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        Log.e("tag", "getShowImage: " + maxPhotoCount);
        PictureSelector.create(YFeedActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)

                .maxSelectNum(maxPhotoCount)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(getCompressDir())
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)
                .isGif(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .imageEngine(ImageConfigUtil.createEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    private String getCompressDir() {
        // Compressed copies are written under the app's external files directory. mkdirs creates
        // the path when needed, and its false return for an existing directory is harmless here.
        String dir = YFeedActivity.this.getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dir);
        file.mkdirs();
        return dir;
    }

    // 上传图片和提交按钮点击事件处理
    public void uploadAndSubmit() {
        // The loading indicator shown here is dismissed by onResponse on success or error, or by
        // onFailure.
        showLoading();
        // Clearing first keeps URLs from an earlier attempt from counting toward the completion
        // check in onResponse.
        uploadedUrls.clear();


        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Starts one upload request per image without waiting for the previous one. Completion
            // is detected by counting responses in onResponse.
            for (int i = 0; i < selectedMedia.size(); i++) {
                File file;
                // The compressed copy is uploaded, not the original picture.
                String imagePath = selectedMedia.get(i).getCompressPath();

                // 检查图片路径是否以"content"开头
                if (imagePath.startsWith("content")) {

                    String file1 = getRealPathFromUri(YFeedActivity.this, Uri.parse(imagePath));

                    file = new File(file1);

                } else {

                    file = new File(imagePath);

                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                // 使用文件的原始名称作为 fileName
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                feedRequest.uploadFile(filePart);
            }

        } else {
            // With no images attached, the form is posted straight away.
            submitFeed();

        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed;
    }

    /**
     * Handles two response types. A GlobalBean is the reply to the feedback post, and an
     * UploadFileBean is the reply to one image upload; code 0 means success for both.
     */
    public void onResponse(Object response) {
        if (response instanceof GlobalBean) {
            GlobalBean response1 = (GlobalBean) response;
            int responseCode = response1.getCode();
            response1.getMsg();

            if (responseCode == 0) {
                dismissLoading();
                // Skips the reset when unbind has already set the bound view fields to null.
                if (null != productRecommendations) {
                    hasDescription = false;

                    // All images are removed below, so all three slots are free again.
                    maxPhotoCount = 3;

                    // Setting empty text fires the description watcher, which runs
                    // updateSubmitState again.
                    desc.setText("");
                    resetTypeSelections();
                    if (selectedTypes != null) {
                        selectedTypes.clear();
                    }

                    if (selectedMedia != null) {
                        selectedMedia.clear();
                        // The adapter is given the emptied list and redrawn, so the grid shows
                        // only the add tile.
                        photoAdapter.setList(selectedMedia);
                        photoAdapter.notifyDataSetChanged();
                    }

                    if (uploadedUrls != null) {
                        uploadedUrls.clear();
                    }


                }


                // The button is forced to the disabled look even when the reset branch above was
                // skipped.
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

                ToastUtil.showToast(YFeedActivity.this, "");

            } else {
                dismissLoading();
                netError(response1.getMsg());
            }
        }


        if (response instanceof UploadFileBean) {
            UploadFileBean response1 = (UploadFileBean) response;
            String message = response1.getMsg();
            int responseCode = response1.getCode();

            if (responseCode == 0) {
                String url = response1.getData();
                // Each successful upload adds one URL, and the order follows the order the
                // responses arrive.
                uploadedUrls.add(url);

                // The feedback post fires only when every attached image has a URL. For example,
                // with 3 images the third successful upload calls submitFeed. After a failed
                // upload the count cannot reach the target in that attempt, so the post is not
                // sent.
                if (uploadedUrls.size() == selectedMedia.size()) {
                    submitFeed();
                }
            } else {
                // A failed upload ends the attempt: loading is dismissed and the server message is
                // shown.
                dismissLoading();
                Toast.makeText(YFeedActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            LogUtil.log(message);
        }
    }

    public void onFailure(String error) {
        // Network failures of both uploads and the post end here, so loading is always dismissed
        // before the error is reported.
        dismissLoading();

        Log.e("tag", "onFaile: " + error);
        netError(error);

    }


    /**
     * 产品推荐按钮点击事件处理
     */
    public void toggleProductRecommendation() {
        // The chip's visible label is the value stored in selectedTypes. Each tap flips the flag,
        // the colours and list membership together, and remove drops the first matching label.
        String text = productRecommendations.getText().toString();
        if (productRecommendationSelected) {
            productRecommendationSelected = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTypes.remove(text);
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            productRecommendations.setTextColor(getResources().getColor(R.color.white));
            productRecommendationSelected = true;
            selectedTypes.add(text);
        }
    }

    /**
     * 学习推荐按钮点击事件处理
     */
    public void toggleStudyRecommendation() {
        // Same toggle as the product chip, keyed on this chip's label.
        String text = studyRecommendations.getText().toString();
        if (studyRecommendationSelected) {
            studyRecommendationSelected = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTypes.remove(text);
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            studyRecommendations.setTextColor(getResources().getColor(R.color.white));
            studyRecommendationSelected = true;
            selectedTypes.add(text);
        }
    }

    /**
     * 系统BUG按钮点击事件处理
     */
    public void toggleSystemBug() {
        // Same toggle pattern for the system-bug chip.
        String text = systemBug.getText().toString();
        if (systemBugSelected) {
            systemBugSelected = false;
            systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTypes.remove(text);

        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.origin_submits));

            systemBug.setTextColor(getResources().getColor(R.color.white));
            systemBugSelected = true;
            selectedTypes.add(text);
        }
    }

    /**
     * 投诉按钮点击事件处理
     */
    public void toggleComplaint() {
        // Same toggle pattern for the complaint chip.
        String text = complaint.getText().toString();
        if (complaintSelected) {
            complaintSelected = false;
            complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTypes.remove(text);
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            complaint.setTextColor(getResources().getColor(R.color.white));
            complaintSelected = true;
            selectedTypes.add(text);
        }
    }

    /**
     * 其他按钮点击事件处理
     */
    public void toggleOther() {
        // Same toggle pattern for the "other" chip.
        String text = other.getText().toString();
        if (otherSelected) {
            otherSelected = false;
            other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTypes.remove(text);

        } else {
            other.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            other.setTextColor(getResources().getColor(R.color.white));
            otherSelected = true;
            selectedTypes.add(text);

        }
    }


    /**
     * Clears only the five flags and chip styles. selectedTypes is cleared separately by the
     * caller in onResponse.
     */
    public void resetTypeSelections() {

        systemBugSelected = false;
        systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));


        complaintSelected = false;
        complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));


        studyRecommendationSelected = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

        productRecommendationSelected = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));


        otherSelected = false;
        other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        other.setTextColor(getResources().getColor(R.color.dataApp));

    }


    /**
     * Chip taps break out of the switch so updateSubmitState runs afterwards. Back, list and
     * submit return early and leave the button as it is.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.product_recommendations, R.id.study_recommendations, R.id.system_bug, R.id.complaint, R.id.other, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                return;

            case R.id.toolbar_right_test:
                // Opens the list of earlier feedback.
                goTo(YFeedListActivity.class);
                return;

            case R.id.product_recommendations:
                toggleProductRecommendation();
                break;

            case R.id.study_recommendations:
                toggleStudyRecommendation();
                break;

            case R.id.system_bug:
                toggleSystemBug();
                break;

            case R.id.complaint:
                toggleComplaint();
                break;

            case R.id.other:
                toggleOther();
                break;


            case R.id.submit:
                // The button is only enabled when the form is complete, so this runs with text and
                // at least one category present.
                uploadAndSubmit();
                return;
            default:
                return;
        }

        //更新提交按钮状态
        updateSubmitState();

    }

    @Override
    protected void initDU() {
        // The request helper is created once and reused for every upload and post.
        feedRequest = new FeedbackRequest(YFeedActivity.this);
        desc.addTextChangedListener(createDescWatcher(desc));

        // Three-column grid for image thumbnails and the add tile.
        GridLayoutManager manager = new GridLayoutManager(YFeedActivity.this, 3);
        photoRecy.setLayoutManager(manager);
        photoAdapter = new GridImageAdapter(YFeedActivity.this, addPicListener);
        // 设置已有的图片数据
        photoAdapter.setList(selectedMedia);

        // maxPhotoCount is still 3 at this point.
        photoAdapter.setSelectMax(maxPhotoCount);

        photoRecy.setAdapter(photoAdapter);
        // 设置图片点击监听器
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews are offered only when images are attached, starting the preview at the
                // tapped position.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getMimeType();
                    if (PictureMimeType.isHasImage(pictureType)) {
                        // 预览图片 可以多张
                        PictureSelector.create(YFeedActivity.this).externalPicturePreview(position, selectedMedia, 1);
                    }
                }
            }

            /**
             * 更新选择的图片列表
             */
            @Override
            public void onImagesSelected(List<LocalMedia> mMediaList) {
                // The adapter hands back its current list. selectedMedia takes it and the free
                // slots are recomputed; for example, a list of 2 gives maxPhotoCount 1.
                selectedMedia = mMediaList;
                maxPhotoCount = 3 - selectedMedia.size();

                Log.e("tag", "onItemClicks: " + selectedMedia.size() + "---" + maxPhotoCount);


            }
        });

        // The handlers use these lists, so they must exist before the first chip tap or submit.
        selectedTypes = new ArrayList<>();
        uploadedUrls = new ArrayList<>();

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("");



    }

    /**
     * Intent数据返回是用法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // New picks are added to the existing ones. For example, picking 1 image and then 2 gives
        // 3 attached and leaves 0 slots.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mLocalMedia = PictureSelector.obtainMultipleResult(intent);

            selectedMedia.addAll(mLocalMedia);
            photoAdapter.setList(selectedMedia);
            photoAdapter.notifyDataSetChanged();

            maxPhotoCount = 3 - selectedMedia.size();
            // Attaching images alone doesn't enable submit; the text and chip rule still decides.
            updateSubmitState();
        }

    }


}
