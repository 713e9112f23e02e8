/*
 * Edits the account's profile. initDU fills the labels from intent extras and masks 11-digit
 * phone-like values as the first three digits, four asterisks and the last four. Tapping the
 * avatar opens the image picker once storage and camera permissions are granted. onActivityResult
 * then turns the chosen file into a multipart part and calls uploadAvatar. An UploadFileBean with
 * code 0 in handleResult makes its data the new avatarUrl and calls uploadProfile to send avatar,
 * name and email. The nickname and email rows open YNickActivity with request code 1002, and its
 * reply with result code 1001 updates the label and prefs.
 */
package com.nortetia.jy.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.AccountInfoRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.UploadFileBean;
import com.nortetia.jy.util.ImageConfigUtil;
import com.nortetia.jy.util.ImageLoader2;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.view.PermissionDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateInfoActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.test_hand)
    TextView testHand;
    @BindView(R.id.update_pws_re)
    RelativeLayout updatePwsRe;
    private String savedEmail;
    private String phoneNumber;
    private String userName;
    /**
     * Phone extra masked as first three digits, four asterisks and last four; shown in the phone
     * label and used as the nickname fallback.
     */
    private String maskedPhone;
    private AccountInfoRequest uploadManager;
    private HashMap<String, Object> headers;
    private String avatarFile;

    @Override
    public int getActivityLayoutId() {

        return R.layout.activity_update_info;
    }

    /**
     * Builds the Authorization header from the stored token, then reads the email, phone, name and
     * file extras. Empty values fall back: an empty email shows the placeholder text, and an empty
     * name shows the masked phone.
     */
    @Override
    protected void initDU() {
        uploadManager = new AccountInfoRequest(this);
        String token = PrefsManager.getInstance(this).getString("token");
        headers = new HashMap<>();
        headers.put("Authorization", token);

        Intent intent = getIntent();
        savedEmail = intent.getStringExtra("email");
        phoneNumber = intent.getStringExtra("phone");
        userName = intent.getStringExtra("name");
        avatarFile = intent.getStringExtra("file");
        // substring(7, 11) needs at least 11 characters. Example: 12345678901 gives substring(0,
        // 3) = 123 and substring(7, 11) = 8901, so 123****8901.
        if (phoneNumber != null) {
            String startPart = phoneNumber.substring(0, 3);
            String endPart = phoneNumber.substring(7, 11);
            maskedPhone = startPart + "****" + endPart;

        }
        if(!TextUtils.isEmpty(savedEmail)){
            email.setText(savedEmail);
        }else{
            email.setText("请输入邮箱");
        }

        if(!TextUtils.isEmpty(userName)){
            Log.e("tag", "initData: ==" + userName);
            // A name of exactly 11 digits is treated like a phone number and masked the same way.
            // isNumeric also accepts an empty string, but the isEmpty check above has already
            // excluded it.
            if(isNumeric(userName) && userName.length() == 11){
                String startPart = userName.substring(0, 3);
                String endPart = userName.substring(7, 11);
                String maskedPhone = startPart + "****" + endPart;
                nickname.setText(maskedPhone);
            }else{
                nickname.setText(userName);
            }
        }else{
            Log.e("tag", "initData: ==" + maskedPhone);
            nickname.setText(maskedPhone);
        }

        phone.setText(maskedPhone);
        avatarUrl = avatarFile;
        if (!TextUtils.isEmpty(avatarFile)) {
            if (!avatarFile.contains("http")) {
                avatarFile = "http://" + avatarFile;
            }

            ImageLoader2.load(this, avatarFile, imgHead);
        }

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("编辑个人资料");
    }

    /**
     * Resolves a content Uri to a file path by querying the MediaStore DATA column and reading it
     * from the first row. The finally block closes the cursor even when getColumnIndexOrThrow
     * throws for a missing column.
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

    /**
     * Opens the image picker. The chain ends with PictureConfig.CHOOSE_REQUEST, the same value
     * onActivityResult compares requestCode against.
     */
    private void openPicker() {
        // Exactly one image is chosen (min and max of 1). With cropping and compression on,
        // onActivityResult looks for the compressed path first.
        PictureSelector.create(UpdateInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(getImageCacheDir())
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

    /**
     * 获取裁剪压缩后的图片存储路径
     *
     * @return 返回存储路径
     */
    private String getImageCacheDir() {
        // The returned path ends with a slash. mkdirs does nothing when the directory already
        // exists, so each picker launch reuses it.
        String dirPath = getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dirPath);
        file.mkdirs();
        return dirPath;
    }


    /**
     * Avatar address sent by uploadProfile. initDU sets it from the intent, and handleResult
     * replaces it with the upload reply's data, then saves it under stu_file on a successful
     * profile update.
     */
    private String avatarUrl;

    /**
     * Second step of an avatar change. The token is re-read from prefs on every call. The name and
     * email go out as they are, not as the labels show them (masked phone, placeholder).
     */
    public void uploadProfile() {
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);

        Map<String, Object> params = new HashMap<>();
        // avatar is left out when avatarUrl is empty. name is always sent, as an empty string when
        // null.
        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put("avatar", avatarUrl);
        }
        params.put("name", userName == null ? "" : userName);
        params.put("email", email.getText().toString().equals("请输入邮箱")?"":email.getText().toString());

        uploadManager.updateBaseInfo(params, headers);
    }


    /**
     * Dispatches on the result type, and dismisses the loading indicator first in every case. An
     * UploadFileBean with code 0 chains into uploadProfile; any other code ends there with no
     * message. A GlobalBean with code 0 stores avatarUrl under stu_file and shows a success toast;
     * other codes show the bean's message.
     */
    public void handleResult(Object result) {

        dismissLoading();
        if (result instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) result;
            int code = bean.getCode();
            if (code == 0) {
                avatarUrl = bean.getData();
                uploadProfile();
            }
        } else if (result instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) result;
            String msg = bean.getMsg();
            int code = bean.getCode();
            if (code == 0) {
                PrefsManager.getInstance(this).putString("stu_file", avatarUrl);
                ToastUtil.showToast(this, "更新成功");
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * True when every character is a digit 0-9. The * quantifier means an empty string is also
     * true. Example: 12345678901 gives true, 123-45 gives false.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        if(!pattern.matcher(str).matches()){
            return false;
        }
        return true;
    }


    /**
     * Only hides the loading indicator and logs; the labels and avatarUrl keep their current
     * values.
     */
    public void onError(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: " + msg);
    }

    private String picturePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST is the value passed at the end of the picker chain in openPicker. Only
            // the first selected item is used.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                MultipartBody.Part body;
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia.size() > 0) {
                    LocalMedia media = localMedia.get(0);

                    if (media.getDuration() < 60216L) {

                    }
                    // Prefers the compressed file, then the cropped file, then the original path.
                    picturePath = media.isCompressed() ? media.getCompressPath()
                            : media.isCut() ? media.getCutPath() : media.getPath();
                }
                // content Uris are resolved to a file path through getRealPathFromUri; any other
                // value is used as a path directly. Both branches send the file under the form
                // field name file, with the file's own name.
                if(picturePath.startsWith("content")){
                    String soure = getRealPathFromUri(this, Uri.parse(picturePath));
                    File file = new File(soure);
                    Log.e("tag", "onActivityResult: " + file.exists() );
                    RequestBody photo = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    body = MultipartBody.Part.createFormData("file", file.getName(), photo);
                }else {
                    File file = new File(picturePath);
                    Log.e("tag", "onActivityResult: " + picturePath );
                    Log.e("tag", "onActivityResultsssss: " + file.exists() );

                    RequestBody photo = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    body = MultipartBody.Part.createFormData("file", file.getName(), photo);
                }

                // The upload request goes out, and the picked image is shown at once from the
                // local path. The loading indicator stays up until handleResult or onError
                // dismisses it.
                uploadManager.uploadAvatar(body);
                ImageLoader2.load(this, picturePath, imgHead);
                showLoading();
            }
        } else if (resultCode == 1001) {
            // Result code 1001 with request code 1002 is the reply to the YNickActivity launch in
            // onViewClicked. Type 1 carries a nickname; any other type carries an email. Both
            // arrive in the name extra.
            if (requestCode == 1002) {
                String editedValue = data.getStringExtra("name");

                String type = data.getStringExtra("type");
                Log.e("tag", "onActivityResult: " + type);
                if(type.equals("1")){
                    userName = editedValue;
                    // An empty nickname falls back to the masked phone for both the label and the
                    // nickname pref.
                    if(TextUtils.isEmpty(userName)){
                        PrefsManager.getInstance(this).putString("nickname", maskedPhone);
                        nickname.setText(maskedPhone);
                    }else {
                        if(isNumeric(userName) && userName.length() == 11){
                            String startPart = userName.substring(0, 3);
                            String endPart = userName.substring(7, 11);
                            // This local shadows the field, so the phone-derived maskedPhone field
                            // stays unchanged.
                            String maskedPhone = startPart + "****" + endPart;
                            PrefsManager.getInstance(this).putString("nickname", maskedPhone);
                            nickname.setText(maskedPhone);
                        }else{
                            PrefsManager.getInstance(this).putString("nickname", userName);
                            nickname.setText(userName);
                        }
                    }
                }else{
                    // An empty email restores the placeholder and leaves the email pref untouched;
                    // uploadProfile turns the placeholder back into an empty string before
                    // sending.
                    if(TextUtils.isEmpty(editedValue)){
                        email.setText("请输入邮箱");
                    }else{
                        PrefsManager.getInstance(this).putString("email", editedValue);
                        email.setText(editedValue);
                    }

                }

            }
        }
    }

    /**
     * Both avatar views share one path: the picker opens when read storage, write storage and
     * camera are all granted, otherwise PermissionDialog asks for the same three. The nickname and
     * email rows open YNickActivity with the same extras except type (1 or 2) and request code
     * 1002, which onActivityResult matches. The placeholder text is replaced by an empty string in
     * the email extra.
     */
    @OnClick({R.id.im_back, R.id.img_head, R.id.test_hand,  R.id.re_nick, R.id.re_email, R.id.update_pws_re})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.update_pws_re:
                goTo(UUpdatePwsActivity.class);

                break;
            case R.id.img_head:
            case R.id.test_hand:

                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                        (getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // 已拥有全部权限则打开相册，否则弹窗请求授权
                    openPicker();
                } else {
                    new PermissionDialog("更换头像相册选择或者拍照", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
                }
                break;
            case R.id.re_nick:
            case R.id.re_email:
                if(view.getId() == R.id.re_nick){
                    intent = new Intent(this, YNickActivity.class);
                    intent.putExtra("file", avatarUrl);
                    intent.putExtra("nickname", userName);
                    intent.putExtra("email", email.getText().toString().equals("请输入邮箱")?"":email.getText().toString());
                    intent.putExtra("type", "1");
                    intent.putExtra("phones", phoneNumber);
                }else{
                    intent = new Intent(this, YNickActivity.class);
                    intent.putExtra("file", avatarUrl);
                    intent.putExtra("nickname", userName);
                    intent.putExtra("type", "2");
                    intent.putExtra("email", email.getText().toString().equals("请输入邮箱")?"":email.getText().toString());
                    intent.putExtra("phones", phoneNumber);
                }


                startActivityForResult(intent, 1002);

                break;
        }
    }
}
