/*
 * Lets the user create a new delivery address or, when launched with type 1 and an address bean,
 * edit or delete an existing one. Text watchers on the name, phone and detail fields keep four
 * validity flags, and updateSubmitButton turns them into the commit button's enabled state and
 * background. The region comes from one of two places. It can come from a province/city/county
 * picker whose data is loaded from an asset on the first tap. It can also come from the server's
 * address recognition result. Either way it is held in provinceName, cityName and areaName, which
 * the add and edit requests read. Server replies arrive through handleResponse, which finishes the
 * screen on success or fills the form from a recognition result.
 */
package com.nortetia.jy.activity.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.AddressRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.mine.RecognizeAddressListBean;
import com.nortetia.jy.bean.mine.YAddressListBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.ByteDecoder;
import com.nortetia.jy.view.SettingItemView;
import com.nortetia.jy.view.dialog.AddressPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.et_add_address_city)
    EditText etAddress;
    @BindView(R.id.ll_add_address_select)
    LinearLayout rlSelectAddress;
    @BindView(R.id.et_add_address_detail)
    EditText edDetailAddress;
    @BindView(R.id.cb_add_address_default)
    CheckBox cbAddress;
    @BindView(R.id.sl_add_address_city)
    SettingItemView siAddressCity;
    @BindView(R.id.tv_add_address_commit)
    TextView tvCommit;
    @BindView(R.id.et_add_address_name)
    EditText etName;
    @BindView(R.id.et_add_address_phone)
    EditText etPhone;
    @BindView(R.id.et_recognize_address)
    EditText etRecognizeAddresss;


    /**
     * Value sent as is_default: 1 when the default checkbox is checked, 2 otherwise; the checkbox
     * listener set in initVU keeps it in step.
     */
    private int isDefault = 2;
    /**
     * Each flag records whether one required part of the form has content, and all four must be
     * true for the commit button to be enabled; the phone flag only means non-empty, since the
     * 11-character check happens on commit.
     */
    private boolean nameValid, phoneValid, regionSelected, detailValid;

    /**
     * Province tree for the picker; it starts empty and is filled once by AddressLoadTask, after
     * which later taps open the picker without reloading.
     */
    private ArrayList<Province> provinces;
    private Province province;
    /**
     * Region names sent with add and edit requests; they are set from the edited address, the
     * picker or a recognition result, and a missing picker level is stored as an empty string.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Server id of the address being edited; it is meaningful only when addressType is 1, where it
     * is sent with edit and delete requests.
     */
    private int addressId;
    /**
     * 1 means an existing address is being edited; any other value, including the default 0 when
     * the extra is absent, means a new one is being added.
     */
    private int addressType;
    private AddressRequest addressApi;
    private String name;
    private String phone;
    private String detail;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    /**
     * Builds a watcher bound to one field, and the identity check against the bound views picks
     * which flag to update; for the region field no branch matches, so its watcher only refreshes
     * the button.
     */
    private TextWatcher createTextWatcher(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etName) {
                    nameValid = s.length() > 0;
                    String name = etName.getText().toString();
                    // keep only the middle dot and Chinese characters
                    String regEx = "[^·\\u4E00-\\u9FA5]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(name);
                    String result = m.replaceAll("");
                    // Rewrites only when something was removed, because setText fires this watcher
                    // again; on that second pass the text already matches, so the recursion stops.
                    // For example, typing 张a三 leaves 张三.
                    if (!name.equals(result)) {
                        etName.setText(result);
                    }
                } else if (view == etPhone) {
                    phoneValid = s.length() > 0;
                    etPhone.getText().toString();
                } else if (view == edDetailAddress) {
                    detailValid = s.length() > 0;
                    edDetailAddress.getText().toString();
                }
                updateSubmitButton();
            }
        };
    }


    @Override
    protected void initDU() {
        addressApi = new AddressRequest(this);
        Intent intent = getIntent();
        // The bean is read only in edit mode; in add mode it may be absent.
        YAddressListBean.DataBean dataBean =
                (YAddressListBean.DataBean) intent.getSerializableExtra("databean");
        addressType = intent.getIntExtra("type", 0);
        // Runs before any watcher is attached, so prefilling the fields does not go through the
        // watchers; the flags are therefore set to true by hand and the button is enabled
        // directly.
        if (addressType == 1) {

            provinceName = dataBean.getPro_name();
            cityName = dataBean.getCity_name();
            areaName = dataBean.getArea_name();
            addressId = dataBean.getId();
            String detailAdd = dataBean.getDetail();
            int isDefault = dataBean.getIs_default();
            String name = dataBean.getName();
            String phone = dataBean.getPhone();
            nameValid = true;
            phoneValid = true;
            regionSelected = true;
            detailValid = true;
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(provinceName + cityName + areaName);
            siAddressCity.setItemTip(provinceName + cityName + areaName);
            siAddressCity.setItemTipColor(R.color.use_black);
            edDetailAddress.setText(detailAdd);
            if (isDefault == 1) {
                cbAddress.setChecked(true);
            } else {
                cbAddress.setChecked(false);
            }
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }

        // Attached after the prefill, so the setText calls above neither run the name filter nor
        // recompute the flags.
        etName.addTextChangedListener(createTextWatcher(etName));
        etPhone.addTextChangedListener(createTextWatcher(etPhone));
        etAddress.addTextChangedListener(createTextWatcher(etAddress));
        edDetailAddress.addTextChangedListener(createTextWatcher(edDetailAddress));

        // The list is created empty here; setupCityPicker fills it on the first tap on the region
        // item.
        provinces = new ArrayList<>();
        setupCityPicker();
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("添加收货地址");
        // Maps the checked state onto the is_default codes.
        cbAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) isDefault = 1;
                else isDefault = 2;
            }
        });

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.ll_add_address_select, R.id.cb_add_address_default,
            R.id.sl_add_address_city, R.id.tv_add_address_commit, R.id.tv_recognize_address})
    public void onViewClicked(View view) {
        // Taps on the select row, the checkbox and the region item also arrive here but match no
        // case, so this method does nothing for them.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // The third label goes on the button that deletes; the second goes on the one that
                // only closes the dialog (see showConfirmDialog).
                showConfirmDialog("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");
                break;
            case R.id.tv_add_address_commit:
                // Values are read fresh from the fields at tap time rather than taken from the
                // watchers.
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                detail = edDetailAddress.getText().toString();
                // The stored token is sent as the Authorization header; the region names go in
                // exactly as held in the fields, even when unchanged from the edited address.
                String token = PrefsManager.getInstance(this).getString("token");
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("phone", phone);
                map.put("pro_name", provinceName);
                map.put("city_name", cityName);
                map.put("area_name", areaName);
                map.put("detail", detail);
                map.put("is_default", isDefault);
                // A phone of any length other than 11 characters stops here with a toast and no
                // request: 10 digits is rejected, while any 11 characters pass, digits or not.
                if (phone.length() != 11) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                } else if (addressType == 1) {
                    // Edit requests carry the address id on top of the same fields sent for a new
                    // address.
                    map.put("id", addressId);
                    addressApi.editAddress(header, map);
                } else {
                    addressApi.addAddress(header, map);
                }
                break;
            case R.id.tv_recognize_address:
                String address = etRecognizeAddresss.getText().toString();
                // Empty or null recognition text is rejected before any request is made.
                if(TextUtils.isEmpty(address)){
                    ToastUtil.showToast(this, "请输入识别内容");
                    return;
                }
                Map<String, Object> map1 = new HashMap<>();
                map1.put("address", address);
                // The result arrives later through handleResponse as a RecognizeAddressListBean.
                addressApi.parseAddress(map1);
                break;
        }

    }
    /**
     * Sends the delete request and then closes the dialog; the screen finishes only when
     * handleResponse later sees code 0.
     */
    private void onDeleteConfirmed(AlertDialog dialog, View view) {
        deleteAddress();
        dialog.dismiss();
    }
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
    /**
     * The first tap starts AddressLoadTask, which opens the picker itself when it finishes; later
     * taps find the list filled and open the picker directly.
     */
    private void setupCityPicker() {
        siAddressCity.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditAddressActivity.this.provinces.size() > 0) {
                    showCityPicker();
                } else {
                    new AddressLoadTask(EditAddressActivity.this).execute(0);
                }
            }
        });
    }

    /**
     * Opens the picker with no province, city or county preselected.
     */
    private void showCityPicker() {
        new AddressPickerDialog(this, provinces, null, null, null, new AddressPickerDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province p, City c, County county) {
                StringBuilder addressText = new StringBuilder();
                EditAddressActivity.this.province = p;
                // A missing level becomes an empty string, so areaName is never null after this
                // and the tip is the plain concatenation; with no county it reads province plus
                // city.
                provinceName = p != null ? p.getAreaName() : "";
                cityName = c != null ? c.getAreaName() : "";
                areaName = county != null ? county.getAreaName() : "";
                addressText.append(areaName != null ? provinceName + cityName + areaName : provinceName + cityName);
                siAddressCity.setItemTip(addressText.toString());
                siAddressCity.setItemTipColor(R.color.use_black);
                regionSelected = true;
                updateSubmitButton();
            }

        }).show();

    }

    // loads the province/city/county data from assets
    private class AddressLoadTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Used only to reach the assets and to show the failure toast.
         */
        Context context;
        // Filled on the worker thread and handed to the activity's list on the UI thread.
        private final ArrayList<Province> loaded = new ArrayList<>();
        public AddressLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... args) {
            InputStream input = null;
            try {
                // Reads the whole asset into one buffer sized by available(), then passes the
                // bytes with the UTF-8 charset name to ByteDecoder before parsing the result as a
                // JSON array of provinces.
                input = context.getResources().getAssets().open("addresses.txt");
                byte[] buffer = new byte[input.available()];
                input.read(buffer);
                String json = ByteDecoder.decodeAll(buffer, "UTF-8");
                JSONArray provincesJson = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < provincesJson.length(); i++) {
                    // An element that fails to parse is skipped so the rest still load; only a
                    // failure outside this loop, such as a missing asset or a malformed array,
                    // makes the result false.
                    try {
                        Province p = gson.fromJson(provincesJson.getString(i), Province.class);
                        loaded.add(p);
                    } catch (Exception e) {
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // Closing runs on success and failure alike; a close error is ignored because the
                // result is already decided.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only the first finished load is copied in; two quick taps can start two tasks, and
            // this check keeps the second from appending a duplicate set of provinces.
            if (EditAddressActivity.this.provinces.isEmpty()) {
                EditAddressActivity.this.provinces.addAll(loaded);
            }
            onLoadFinished(result);
        }

        /**
         * The outcome depends on whether the shared list has entries, so a load in which some
         * provinces parsed still opens the picker, while an empty load shows the toast.
         */
        private void onLoadFinished(Boolean success) {
            if (EditAddressActivity.this.provinces.size() > 0) {
                showCityPicker();
            } else {
                Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Recomputes the commit button from the four flags: enabled with the active background only
     * when all are true, otherwise disabled with the inactive one.
     */
    public void updateSubmitButton() {
        if (nameValid && phoneValid && regionSelected && detailValid) {
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }

    /**
     * Builds a non-cancelable dialog from a custom layout, so it closes only through its two
     * buttons. The yesText button just dismisses, while the noText button runs onDeleteConfirmed.
     * The title goes to the view with id title, and name goes to the one with id name.
     */
    public void showConfirmDialog(final String title, final String yesText, final String noText, int id, final String name) {

        View view = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView yes_Btn = (TextView) view.findViewById(R.id.yes_btn);
        TextView no_Btn = (TextView) view.findViewById(R.id.no_btn);
        TextView name_Text = (TextView) view.findViewById(R.id.title);
        TextView title_Name = (TextView) view.findViewById(R.id.name);
        title_Name.setText(name);
        name_Text.setText(title);
        yes_Btn.setText(yesText);
        no_Btn.setText(noText);
        yes_Btn.setOnClickListener(v -> dismissDialog(dialog, v));
        no_Btn.setOnClickListener(v -> onDeleteConfirmed(dialog, v));
        dialog.show();
        // The window is read after show; its transparent background leaves only the custom layout
        // visible.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Sends only the address id with the token header; the outcome comes back through
     * handleResponse like the other requests.
     */
    public void deleteAddress(){
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressId);
        addressApi.deleteAddress(header,map);
    }

    /**
     * Dispatches on the response type: a GlobalBean with code 0 closes the screen and any other
     * code shows its message, while a RecognizeAddressListBean with code 200 fills the form.
     */
    public void handleResponse(Object response) {
        if (response instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) response;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if(code == 0){
                finish();
            }else
            ToastUtil.showToast(this, msg);
        }else if(response instanceof RecognizeAddressListBean){
            RecognizeAddressListBean addressListBean = (RecognizeAddressListBean) response;
            if(addressListBean.getCode() == 200){
                RecognizeAddressListBean.DataBean dataBean = addressListBean.getData();
                StringBuilder addressText = new StringBuilder();
                provinceName = dataBean.getProvince();
                cityName = dataBean.getCity();
                areaName = dataBean.getArea();
                // With no area the tip shows province plus city only, and the tip is left
                // unchanged when the joined text is empty.
                addressText.append(areaName != null ? provinceName + cityName + areaName : provinceName + cityName);
                if(addressText.length()>0){
                    siAddressCity.setItemTip(addressText.toString());
                    siAddressCity.setItemTipColor(R.color.use_black);
                }
                // Town and detail are joined into the detail field; setting it fires that field's
                // watcher, which updates detailValid.
                String detailAddress = dataBean.getTown()+dataBean.getDetail();
                if(!TextUtils.isEmpty(detailAddress)){
                    edDetailAddress.setText(detailAddress);
                }
                // Name and phone are overwritten only when the result has them; setting them runs
                // the watchers, so the name filter and the flags apply to recognized values too.
                String nameA = dataBean.getName();
                if(!TextUtils.isEmpty(nameA)){
                    etName.setText(nameA);
                }
                String phoneA = dataBean.getPhone();
                if(!TextUtils.isEmpty(phoneA)){
                    etPhone.setText(phoneA);
                }
                // The region counts as chosen after any code-200 recognition, whether or not the
                // tip was updated.
                regionSelected = true;
                updateSubmitButton();
            }
        }
    }

    /**
     * Passes the failed request path to the base activity's netError.
     */
    public void showNetError(String path) {
        netError(path);
    }
}
