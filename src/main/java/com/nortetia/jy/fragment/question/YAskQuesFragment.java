/*
 * Collects a question from the user (a title, a description, a project and a question type picked
 * from a wheel popup, and up to three photos) and sends it through QuestionAnswerRequest. Text
 * watchers keep four filled flags, and these gate the submit button. Pressing submit first uploads
 * each selected photo. onDataReceived collects the returned URLs and calls submitQuestion once
 * their count matches the selected photos; when no photo is selected, it submits right away. The
 * same callback fills the question-type list from the server and resets the form on a result code
 * of 0. initData creates the lists, grid adapter and presenter that the picker, upload and result
 * paths use.
 */
package com.nortetia.jy.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.QuestionAnswerRequest;
import com.nortetia.jy.adapter.GridImageAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.RedStatusBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.library.view.PopupBuilder;
import com.nortetia.jy.util.WheelView;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.ImageConfigUtil;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.LogUtil;
import com.nortetia.jy.view.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提问fragment
 */
public class YAskQuesFragment extends BaseFragment
        implements PopupBuilder.OnPopupViewListener{

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.lin_type)
    RelativeLayout linType;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    /**
     * Photos currently shown in the grid, shared with photoAdapter. Its size is the number of
     * upload results that must arrive before the question is submitted.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private String firstParam;
    /**
     * Remaining photo slots, passed to the gallery as its maximum selection. It is recomputed as 3
     * minus the selected count, so one chosen photo leaves 2.
     */
    int maxPhotoCount = 3;
    private GridImageAdapter photoAdapter;

    private QuestionAnswerRequest questionPresenter;
    /**
     * Each flag tracks one required field. The submit button is enabled only while all four are
     * true.
     */
    private boolean titleFilled, descFilled, projectFilled, questionTypeFilled;
    /**
     * Server URLs of uploaded photos, appended in the order the responses arrive. submitQuestion
     * maps them onto pic_url1 to pic_url3.
     */
    private List<String> uploadedPicUrls;
    private int questionTypeId;
    private int projectId;
    /**
     * 1 while the project picker is open and 2 for the question-type picker. The popup callbacks
     * read it to decide which list and which fields they touch.
     */
    private int pickerType;
    private List<NewLoginBean.DataBean.ProjListBean> projectList;
    private String secondParam;
    /**
     * Name reported by the wheel's selection listener. It is reset to null each time the popup
     * opens, so a wheel left untouched falls back to the list item's own name.
     */
    private String selectedProjectName;
    private String selectedQuestionTypeName;
    /**
     * Question types from the server, converted into the project bean type so the same wheel can
     * show either list.
     */
    private List<NewLoginBean.DataBean.ProjListBean> questionTypeList;

    private GridImageAdapter.OnAddPicClickListener photoAddListener =
            new GridImageAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // Opens the gallery only when storage read, storage write and camera are all
                    // granted. Otherwise it shows a dialog for those three permissions.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openPictureSelector();
                    } else {
                        new PermissionDialog("上传图片", getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).show();
                    }
                }
            };

    /**
     * 正则匹配替换不允许的字符
     */
    private TextWatcher createTextWatcher(View editText) {
        // Each field gets its own watcher. The passed view is compared by identity to pick which
        // flag to update, and every change then re-evaluates the submit button.
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /**空方法**/
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable realTime) {
                //实时检查输入框中的内容是否正确，按需设置按钮的enable或disable
                if (editText == edTitle) {
                    // The flag is taken from the text before filtering. If every typed character
                    // is stripped, the setText below re-enters this watcher, and that pass records
                    // the empty length.
                    titleFilled = realTime.length() > 0;
                    String input = edTitle.getText().toString();
                    //      这里的.,.?，空格在正则的中括号中不需要转义了
                    Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]");
                    Matcher matcher = pattern.matcher(input);
                    String all = matcher.replaceAll("");
                    if (!input.equals(all)) {
                        // Writing the filtered text back re-enters this watcher. The second pass
                        // finds nothing to strip, so the recursion stops there. The cursor is then
                        // moved to the end of the new text.
                        edTitle.setText(all);
                        edTitle.setSelection(all.length());
                    }
                } else if (editText == edDesc) {
                    descFilled = realTime.length() > 0;
                    String input = edDesc.getText().toString();
                    //这里的.,.?，空格在正则的中括号中不需要转义了
                    Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]");
                    Matcher matcher = pattern.matcher(input);
                    String all = matcher.replaceAll("");
                    if (!input.equals(all)) {
                        edDesc.setText(all);
                        edDesc.setSelection(all.length());
                    }
                } else if (editText == projectType) {
                    // The placeholder "选择项目" counts as unfilled. The flag is only ever set here,
                    // never cleared, so a successful submit resets it explicitly.
                    if (!TextUtils.isEmpty(projectType.getText().toString())
                            && !projectType.getText().toString().equals("选择项目")) {
                        projectFilled = realTime.length() > 0;
                    }
                } else if (editText == questionType) {
                    // The same placeholder rule applies to "选择问题类型", and this flag is likewise
                    // cleared only after a successful submit.
                    if (!TextUtils.isEmpty(questionType.getText().toString())
                            && !questionType.getText().toString()
                            .equals("选择问题类型")) {
                        questionTypeFilled = realTime.length() > 0;
                    }
                }
                //判断条件，然后按需求修改按钮状态
                if (titleFilled && descFilled
                && projectFilled && questionTypeFilled){
                    // The enabled state and the background drawable switch together, so the
                    // button's look always matches whether it can be tapped.
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                }
                else{
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column and reading the
     * first row. The finally block closes the cursor even when the lookup throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return  R.layout.fragment_u_ask_ques;
    }
    /**
     * Shows the shared wheel-picker popup anchored to the tapped view, at full width and 30% of
     * the screen height; a 2000 px screen gives a 600 px popup. onPopupViewCreated fills its
     * contents by reading pickerType, so pickerType must be set before this call.
     */
    private void showPickerPopup(View view, int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenHeight = dm.heightPixels;
        Log.e("tag", "setAddressSelectorPopup: "+mScreenHeight);
        PopupBuilder.builder()
                .setLayoutId(R.layout.activity_select_pick)
                .setAnimationStyle(R.style.pop_shop_anim)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round((float) mScreenHeight * 0.3f))
                .setOnPopupViewListener(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(getContext())
                .show(view);
    }

    @Override
    public void onPopupViewCreated(PopupWindow popupWindow, View contentView, int layoutResId) {
        // PopupBuilder calls this once the popup's layout is inflated. It wires the title, the
        // wheel and both buttons for whichever list pickerType selects.
        if (layoutResId == R.layout.activity_select_pick) {
            TextView sure = (TextView) contentView.findViewById(R.id.sure);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
            TextView textView = contentView.findViewById(R.id.title);
            WheelView wheelView = contentView.findViewById(R.id.scroll);
            if (questionTypeList != null || projectList != null) {
                // An offset of 2 pads the wheel, which is why the confirm handler subtracts 2 from
                // the reported index. A reported index of 3 maps to list item 1.
                wheelView.setOffset(2);
                if (pickerType == 1) {
                    textView.setText("项目分类");
                    wheelView.setItems(projectList);
                } else {
                    textView.setText("问题类型");
                    wheelView.setItems(questionTypeList);
                }
                // Both names are cleared so a pick from an earlier popup is not reused. If the
                // user confirms without scrolling, the list item at the wheel's current index
                // supplies the name.
                selectedProjectName = null;
                selectedQuestionTypeName = null;
                wheelView.setSeletion(0);
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        if (pickerType == 1) {
                            selectedProjectName = item;
                        } else {
                            selectedQuestionTypeName = item;
                        }
                    }
                });
                // Cancel only dismisses the popup, so the stored ids and labels stay unchanged.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Confirm dismisses the popup first, then stores the chosen item's id and
                        // shows its trimmed name. That setText fires the label's watcher, which
                        // sets the matching filled flag.
                        if (projectList.size() > 0) {
                            // 滚轮的偏移量为2，选中下标需减去偏移
                            if (pickerType == 1) {
                                // Both branches read the id from the list at the same index. They
                                // differ only in where the displayed name comes from.
                                int selectedId = wheelView.getSeletedIndex() - 2;
                                if (TextUtils.isEmpty(selectedProjectName)) {
                                    projectId = projectList.get(selectedId).getId();
                                    projectType.setText(projectList.get(selectedId).getName().trim());
                                } else {
                                    projectId = projectList.get(selectedId).getId();
                                    projectType.setText(selectedProjectName.trim());
                                }
                                projectType.setTextColor(getResources().getColor(R.color.use_black));
                            } else if (pickerType == 2) {
                                int selectedId = wheelView.getSeletedIndex() - 2;
                                if (TextUtils.isEmpty(selectedQuestionTypeName)) {
                                    questionTypeId = questionTypeList.get(selectedId).getId();
                                    questionType.setText("");
                                    questionType.setText(
                                            questionTypeList
                                                    .get(selectedId)
                                                    .getName()
                                                    .trim());
                                } else {
                                    questionTypeId = questionTypeList.get(selectedId).getId();
                                    questionType.setText("");
                                    questionType.setText(selectedQuestionTypeName.trim());
                                }
                                questionType.setTextColor(getResources().getColor(R.color.use_black));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Single callback for the presenter's responses. It dispatches on the bean's runtime type: the
     * question-type list, one photo upload result, or the submit result.
     */
    public void onDataReceived(Object bean) {
        //问题类型数据
        if (bean instanceof RedStatusBean) {
            List<RedStatusBean.TypesBean> typesBeans = ((RedStatusBean) bean).getData();
            if (typesBeans != null && typesBeans.size() > 0) {
                // The list is cleared before refilling, so a repeated type request replaces its
                // entries rather than duplicating them.
                if (questionTypeList != null)
                    questionTypeList.clear();

                for (int i = 0; i < typesBeans.size(); i++) {
                    NewLoginBean.DataBean.ProjListBean
                            projBean = new NewLoginBean.DataBean.ProjListBean();
                    projBean.setName(typesBeans.get(i).getName());
                    projBean.setId(typesBeans.get(i).getId());
                    // Each type's order value is copied into the bean's exam_at field.
                    projBean.setExam_at(typesBeans.get(i).getOrder());
                    questionTypeList.add(projBean);
                }
            }

        } else if (bean instanceof UploadFileBean) {
            final UploadFileBean uploadFileBean = (UploadFileBean) bean;
            final String msg = uploadFileBean.getMsg();
            // Code 0 means the upload succeeded. Once as many URLs have arrived as photos were
            // selected (for example 3 of 3), the question is submitted. A failed upload only shows
            // its message, so the count never reaches the total and nothing is submitted.
            if (uploadFileBean.getCode() == 0) {
                uploadedPicUrls.add(uploadFileBean.getData());
                if (uploadedPicUrls.size() == selectedMedia.size()) {
                    submitQuestion();
                }
            } else {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            LogUtil.log(msg);
        } else if (bean instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) bean;
            // Loading is dismissed for every submit result code. Code 0 resets the form, and 1003
            // re-enables submit so the user can retry.
            dismissLoading();
            switch (globalBean.getCode()) {
                case 0:
                    // edTitle is null once the views are unbound, so the reset is skipped when the
                    // result arrives after the view is gone.
                    if (edTitle != null) {
                        edTitle.setText("");
                        edDesc.setText("");
                        titleFilled = false;descFilled = false;
                        projectFilled = false;questionTypeFilled = false;
                        maxPhotoCount = 3;
                        // Restoring the placeholders fires the label watchers, but their
                        // placeholder checks keep both flags false.
                        questionType.setText("选择问题类型");
                        questionType.setTextColor(
                                getResources().getColor(R.color.use_gray));
                        projectType.setText("选择项目");
                        projectType.setTextColor(
                                getResources().getColor(R.color.use_gray));
                        if (selectedMedia != null) {
                            selectedMedia.clear();
                            // selectedMedia is cleared in place and handed back to the adapter so
                            // the grid empties.
                            photoAdapter.setList(selectedMedia);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if (uploadedPicUrls != null)
                            uploadedPicUrls.clear();

                    }

                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1003:
                    Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
                    submit.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Creates the lists, the photo grid and the presenter, then requests the question types;
        // the response arrives in onDataReceived.
        uploadedPicUrls = new ArrayList<>();
        projectList = new ArrayList<>();
        questionTypeList = new ArrayList<>();
        PrefsManager baseDate = PrefsManager.getInstance(getContext());
        // Projects are parsed from JSON stored in preferences under Constants.pro_list; they are
        // not fetched from the server here.
        projectList = JsonUtil.parseList(baseDate.getString(Constants.pro_list),
                NewLoginBean.DataBean.ProjListBean.class);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        photoRecy.setLayoutManager(manager);
        photoAdapter = new GridImageAdapter(getContext(), photoAddListener);
        photoAdapter.setList(selectedMedia);
        // The grid holds at most 3 photos, matching the three pic_url keys that submitQuestion can
        // send.
        photoAdapter.setSelectMax(3);
        photoRecy.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int pos, View v) {
                // 预览图片
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(pos);
                    if (com.luck.picture.lib.config.PictureMimeType.isHasImage(media.getMimeType())) {
                        PictureSelector.create(getActivity())
                                .externalPicturePreview(pos, selectedMedia, 1);
                    }
                }
            }

            @Override
            public void onItemDelete(List<LocalMedia> deleteList) {
                // The adapter's list after deletion becomes selectedMedia, and the free slots are
                // recomputed. Deleting one of 3 photos gives a maxPhotoCount of 1.
                selectedMedia = deleteList;
                maxPhotoCount = 3 - selectedMedia.size();
            }
        });
        questionPresenter = new QuestionAnswerRequest(this);
        questionPresenter.getTypeList(returnToken(getActivity()));
        questionPresenter.reset();
    }

    @Override
    protected void initView(View viewContent) {
        // The two picker labels are watched too, so their flags update when the confirm handler
        // sets their text.
        edTitle.addTextChangedListener(createTextWatcher(edTitle));
        edDesc.addTextChangedListener(createTextWatcher(edDesc));
        projectType.addTextChangedListener(createTextWatcher(projectType));
        questionType.addTextChangedListener(createTextWatcher(questionType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Picked photos are appended to those already selected and
        // the remaining slot count shrinks to match: 1 existing plus 2 new leaves 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Must stay equal to the CHOOSE_REQUEST passed at the end of openPictureSelector.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(selectList);
                    photoAdapter.setList(selectedMedia);
                    photoAdapter.notifyDataSetChanged();
                    maxPhotoCount = 3 - selectedMedia.size();
                    break;
            }
        }
    }

    /**
     * Opens the image gallery with a camera option, allowing between 1 and maxPhotoCount picks.
     * Photos are compressed into the directory from getLubanImageDir, and the result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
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
                .compressSavePath(getLubanImageDir())
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)
                .isGif(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .imageEngine(ImageConfigUtil.createEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds the Luban/image/ path under the app's external files directory and creates its
     * folders if they are missing.
     */
    private String getLubanImageDir() {
        File externalFilesDir = getActivity().getExternalFilesDir("");
        String path = externalFilesDir + "/Luban/image/";
        File mFile = new File(path);
        mFile.mkdirs();
        return path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter when the fragment is destroyed. The null check covers the case
        // where initData never created it.
        if (questionPresenter != null)
            questionPresenter.dispose();
    }

    /**
     * Starts one upload per selected photo, each result handled in onDataReceived, and submits
     * directly when there are no photos. Old URLs are cleared first so the count in onDataReceived
     * starts from zero.
     */
    public void uploadImages() {
        if (uploadedPicUrls != null)
            uploadedPicUrls.clear();
        if (selectedMedia != null && selectedMedia.size() > 0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                String realPath = selectedMedia.get(i).getCompressPath();
                final File file;
                // A compressed path may be a content URI. In that case it is resolved to a file
                // path through MediaStore before the multipart part is built.
                if (realPath.startsWith("content")) {
                    Uri parse = Uri.parse(realPath);
                    String realFilePath = getRealPathFromUri(getContext(), parse);
                    file = new File(realFilePath);
                } else {
                    file = new File(realPath);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                // Each photo is sent as a form field named "file", carrying its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                questionPresenter.uploadFile(part);
            }
        } else {
            submitQuestion();
        }
    }

    /**
     * Builds the request map. pic_url1 to pic_url3 come from the uploaded URLs in arrival order,
     * so 2 URLs fill pic_url1 and pic_url2. Then it adds the trimmed title and content, plus the
     * chosen type and project ids under typ and pid.
     */
    public void submitQuestion() {
        HashMap<String, Object> map = new HashMap<>();
        if (uploadedPicUrls != null && uploadedPicUrls.size() > 0) {
            if (uploadedPicUrls.size() == 1) {
                map.put("pic_url1", uploadedPicUrls.get(0));
            } else if (uploadedPicUrls.size() == 2) {
                map.put("pic_url1", uploadedPicUrls.get(0));
                map.put("pic_url2", uploadedPicUrls.get(1));
            } else if (uploadedPicUrls.size() == 3) {
                map.put("pic_url1", uploadedPicUrls.get(0));
                map.put("pic_url2", uploadedPicUrls.get(1));
                map.put("pic_url3", uploadedPicUrls.get(2));
            }

        }
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();

        // Because of trimming, whitespace-only fields are rejected here even though the watchers
        // counted them as filled. When both fields are empty, the title message is the one shown.
        boolean flag = !TextUtils.isEmpty(content)&&!TextUtils.isEmpty(title);
        if (flag){
            // The loading shown here is dismissed in onDataReceived for the submit result, or in
            // onRequestFailed.
            showLoading();
            map.put("title", title);
            map.put("content", content);
            map.put("typ", questionTypeId);
            map.put("pid", projectId);
            questionPresenter.commitAnswer(returnToken(getActivity()), map);
        }else {
            if (TextUtils.isEmpty(title)){
                ToastUtil.showToast(getContext(), "标题不能为空");
            }else {
                ToastUtil.showToast(getContext(), "内容不能为空");
            }
        }

    }

    /**
     * Any request failure hides the loading indicator and passes the message to netError.
     */
    public void onRequestFailed(String msg) {
        dismissLoading();
        netError(msg);
        Log.e("tag", "onFaile: "+msg);
    }

    /**
     * 重置选项
     */
    public void resetForm(){
        // Clears only the two text fields; their watchers then drop the title and description
        // flags, while the project, the type and the photos are kept. The null check skips the
        // reset once the views are unbound.
        if (
                edTitle!=null){
            edTitle.setText("");
            edDesc.setText("");
            projectType.setFocusable(true);
        }
    }

    /**
     * Only project_type, lin_ques_type and submit do anything; taps on the other bound views reach
     * default. Submit is disabled right after the upload starts, so a second tap cannot start
     * another upload.
     */
    @OnClick({R.id.lin_title,R.id.project_type, R.id.lin_type, R.id.lin_ques_type, R.id.submit, R.id.lin_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_type:
                pickerType = 1;
                showPickerPopup(view, pickerType);
                break;
            case R.id.lin_ques_type:
                pickerType = 2;
                showPickerPopup(view, pickerType);
                break;
            case R.id.submit:
                uploadImages();
                submit.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
