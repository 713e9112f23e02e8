/*
 * Covers the 我的 tab's screens against the backend: the profile header and row navigation, avatar,
 * nickname and email editing, addresses, messages, the teacher card and settings. Tests read and
 * alter the seeded student's Store.Account directly (name, avatar, email and its data map), both
 * to set up state and to check what the screens sent. Screens are reached through MineTestBase
 * helpers (loginStudent, openMine, openRow, click, text, row). Screens opened for a result are
 * only recorded by Robolectric, so each one is launched by hand and its result delivered back with
 * receiveResult.
 */
package com.nortetia.jy.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.AboutActivity;
import com.nortetia.jy.activity.UserAgreementActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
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
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.fragment.my.UMineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backendstub.Store;

public class MineJobsTest extends MineTestBase {

    /**
     * Returns the backend's live account object, so writes before login change what the app loads,
     * and reads after a screen acts see what the backend stored.
     */
    private Store.Account student() {
        return backend.store.accounts.get(STUDENT);
    }

    /**
     * Grants storage and camera up front so the avatar picker path goes on without a permission
     * request.
     */
    private void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void mineShowsTheStudentItsBadgeAndOpensEachRow() {
        loginStudent();
        grantPictures();
        UMineFragment mine = openMine();
        View root = mine.getView();
        // Waits for the unread badge, which shows only once the profile data has loaded.
        waitForVisible(root.findViewById(R.id.red_img));
        assertEquals("张三", text(root, R.id.name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.red_img).getVisibility());
        Object[][] rows = {{R.id.lin_head, UpdateInfoActivity.class}, {R.id.information_lin, YInformationActivity.class},
                {R.id.contract_lin, ContractActivity.class}, {R.id.online_lin, MyOnlineAnswerActivity.class},
                {R.id.scan_lin, CaptureActivity.class}, {R.id.teacher_lin, MyTeacherActivity.class},
                {R.id.coll_lin, YCollActivity.class}, {R.id.order_lin, YOrderActivity.class},
                {R.id.set_lin, YSettingtsActivity.class}, {R.id.address_lin, MyAddressActivity.class}};
        for (Object[] row : rows) {
            click(root.findViewById((Integer) row[0]));
            // The fragment starts screens from its host, and each call consumes one recorded
            // start, so rows are checked one at a time in table order.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[1] == MyOnlineAnswerActivity.class) {
                // The online-answer row alone carries an extra, news set to 3.
                assertEquals(3, next.getIntExtra("news", 0));
            }
        }
        click(root.findViewById(R.id.relation_lin));
        // The hotline row shows a popup rather than a screen; tapping its number dials
        // Constants.PHONE.
        PopupWindow hotline = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hotline.isShowing());
        assertEquals(Constants.PHONE, text(hotline.getContentView(), R.id.tou));
        click(hotline.getContentView().findViewById(R.id.tou));
        assertEquals("tel:" + Constants.PHONE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void profileUploadsTheAvatarAndSavesNicknameAndEmail() throws Exception {
        student().name = STUDENT; // registered by phone: the name is the phone, shown masked
        loginStudent();
        grantPictures();
        Activity update = openRow(openMine(), R.id.lin_head);
        click(update, R.id.img_head);
        // The avatar tap starts the picker for a result; the test writes a picture to the cache
        // and answers with a PictureSelector result naming that file.
        Intent picker = shadowOf(update).getNextStartedActivityForResult().intent;
        File picked = new File(update.getCacheDir(), "me.jpg");
        byte[] bytes = "picture bytes".getBytes();
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        shadowOf(update).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForToast("更新成功");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        String url = student().avatar;
        assertEquals(url, prefs().getString("stu_file"));
        // The upload changes only the avatar: the name is still the phone number.
        assertEquals(STUDENT + "|", student().name + "|" + student().email);
        // Downloading the stored avatar URL returns exactly the picked bytes, so the file was
        // uploaded as is.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        saveInNickScreen(update, R.id.re_nick, "小明");
        assertEquals("小明", student().name);
        // An address without @ is refused with a toast and the nickname screen stays open; the
        // same screen is then given a valid address and saved.
        Activity email = saveInNickScreen(update, R.id.re_email, "xiaoming");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.name)).setText("xm@example.com");
        click(email, R.id.toolbar_right_test);
        waitFor("the email saved", email::isFinishing);
        // The saved value comes back to the profile with result code 1001, and the profile shows
        // it.
        shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivityForResult().intent, 1001, shadowOf(email).getResultIntent());
        assertEquals("xm@example.com", student().email);
        assertEquals("xm@example.com", text(update, R.id.email));
        File small = new File(update.getCacheDir(), "me-small.jpg");
        Files.write(small.toPath(), "smaller bytes".getBytes());
        // Marking the media compressed with a smaller file means the second upload must send the
        // compressPath content, which the served bytes confirm.
        media.setCompressed(true);
        media.setCompressPath(small.getAbsolutePath());
        // Consumes every recorded start, so the next one found is the picker opened below.
        while (shadowOf(update).getNextStartedActivityForResult() != null) {
            // drops the screens opened so far, so the next one is the picker
        }
        waitFor("the picker", () -> {
            click(update, R.id.img_head); // the picker ignores a tap within 800 ms of the last one
            return shadowOf(update).peekNextStartedActivityForResult() != null;
        });
        shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Polls until the avatar URL changes; the nickname set earlier survives the new upload.
        waitFor("the new avatar", () -> !url.equals(student().avatar));
        assertEquals("小明", student().name);
        try (InputStream in = new URL(student().avatar).openStream()) {
            assertArrayEquals("smaller bytes".getBytes(), in.readAllBytes());
        }

        UMineFragment mine = openMine();
        assertEquals("小明", text(mine.getView(), R.id.name));
        click(mine.getView().findViewById(R.id.lin_head));
        // The head row hands the saved email to the profile screen as an extra.
        assertEquals("xm@example.com", shadowOf(home).getNextStartedActivity().getStringExtra("email"));
    }

    /** Opens YNickActivity from a profile row, types and saves; hands the result back when it closes. */
    private Activity saveInNickScreen(Activity update, int row, String value) {
        click(update, row);
        // peek leaves the recorded start in place, so it can be consumed when the screen's result
        // is delivered.
        Intent open = shadowOf(update).peekNextStartedActivityForResult().intent;
        Activity nick = launch(open);
        ((EditText) nick.findViewById(R.id.name)).setText(value);
        click(nick, R.id.toolbar_right_test);
        // Only a value containing @ or a screen opened with type "1" is expected to save and
        // close; otherwise, as with the bad email, the still-open screen is returned.
        if (value.contains("@") || "1".equals(open.getStringExtra("type"))) {
            waitFor("saved", nick::isFinishing);
            assertTrue(nick.isFinishing());
            shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivityForResult().intent, 1001, shadowOf(nick).getResultIntent());
        }
        return nick;
    }

    @Test
    public void addressesAreAddedFromPastedTextEditedInThePickerAndDeleted() {
        loginStudent();
        Activity list = openRow(openMine(), R.id.address_lin);
        // A new student has no addresses, so the empty view shows first.
        waitForVisible(list.findViewById(R.id.no_address_re));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_address_re).getVisibility());
        click(list, R.id.toolbar_right_test);
        Activity add = follow(list);
        ((EditText) add.findViewById(R.id.et_recognize_address)).setText("王芳 13600001111 广东省广州市天河区体育西路1号");
        // Recognizing the pasted line fills the form; the phone field is polled since parsing may
        // land after the tap.
        click(add, R.id.tv_recognize_address);
        waitFor("the parsed phone", () -> "13600001111".equals(text(add, R.id.et_add_address_phone)));
        assertEquals("13600001111", text(add, R.id.et_add_address_phone));
        click(add, R.id.tv_add_address_commit);
        waitFor("added", add::isFinishing);
        assertTrue(add.isFinishing());
        Map<String, Object> saved = addresses().get(0);
        // The first address is split into name, province, city, area and detail and stored with
        // is_default 1.
        assertEquals("王芳|广东省|广州市|天河区|体育西路1号|1", saved.get("name") + "|" + saved.get("pro_name") + "|"
                + saved.get("city_name") + "|" + saved.get("area_name") + "|" + saved.get("detail") + "|" + saved.get("is_default"));

        list = launch(MyAddressActivity.class);
        View row = row(list, R.id.recy_address, 0);
        // The list shows the phone masked in the middle.
        assertEquals("136****1111", text(row, R.id.phone));
        click(row.findViewById(R.id.bianji));
        Activity edit = follow(list);
        // pickRegion chooses a region in the picker; committing sends edit_addr and the stored
        // region becomes 北京市北京市东城区.
        pickRegion(edit);
        click(edit, R.id.tv_add_address_commit);
        waitForRequest("/stu-center/student_info/edit_addr");
        assertEquals("北京市北京市东城区", addresses().get(0).get("pro_name") + "" + addresses().get(0).get("city_name") + addresses().get(0).get("area_name"));

        // Copying the finished edit screen's intent reopens it on the same address; its toolbar
        // button there asks to delete, confirmed through the dialog's no_btn.
        edit = launch(new Intent(edit.getIntent()));
        click(edit, R.id.toolbar_right_test);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no_btn));
        waitFor("deleted", edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> addresses() {
        // The backend keeps this student's addresses under the account data key "mine.addresses".
        return (List<Map<String, Object>>) student().data.get("mine.addresses");
    }

    @Test
    public void messagesShowUnreadCategoriesAndATapMarksReadAndJumps() {
        loginStudent();
        Activity categories = openRow(openMine(), R.id.information_lin);
        waitForRequest("/stu-center/msg_push/first_layer");
        View first = row(categories, R.id.collect_course_recycler_view, 0);
        assertEquals("系统通知", text(first, R.id.system));
        assertEquals("新版本已发布", text(first, R.id.title));
        // The category row shows its newest title and an unread dot.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_information_red).getVisibility());
        click(first);
        Activity list = follow(categories);
        waitForRequest("/stu-center/msg_push/list");
        View newest = row(list, R.id.collect_course_recycler_view, 0);
        // Opening the list asks for it exactly once.
        assertEquals(1, backend.requests().stream().filter(r -> r.endsWith("msg_push/list")).count());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.collect_course_recycler_view)).getAdapter().getItemCount());
        click(newest);
        waitForRequest("/stu-center/msg_push/write_read");
        Intent jump = shadowOf(list).getNextStartedActivity();
        assertEquals(UHomeActivity.class.getName(), jump.getComponent().getClassName());
        // Tapping the newest message posts write_read, then opens home on tab 1; the backend then
        // holds message 2 as read.
        assertEquals(1, jump.getIntExtra("tab", 0));
        assertEquals(Collections.singleton(2), student().data.get("mine.read"));
    }

    @Test
    public void teacherCardCopiesAndSavesTheQrPicture() {
        loginStudent();
        Activity teacher = openRow(openMine(), R.id.teacher_lin);
        waitForRequest("/stu-center/learn_helper/get");
        View card = row(teacher, R.id.recy, 0);
        assertEquals("王老师", text(card, R.id.tv_teac_p_name));
        ClipboardManager clipboard = (ClipboardManager) teacher.getSystemService(Context.CLIPBOARD_SERVICE);
        click(card.findViewById(R.id.tv_teacher_copy_phone));
        // Each copy button puts its value on the clipboard, replacing the previous clip.
        assertEquals("13900000011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(card.findViewById(R.id.tv_teacher_copy_qq));
        assertEquals("800011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        card.findViewById(R.id.iv_teacher_qr).performLongClick();
        // A long press on the QR picture saves it; String.valueOf keeps the poll from failing
        // while no toast has shown.
        waitFor("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
    }

    @Test
    public void settingsShowVersionClearTheCacheAndOpenTheirPages() throws Exception {
        loginStudent();
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "page.bin");
        // 4096 bytes in the cache show as 4.00KB (4096 / 1024).
        Files.write(cached.toPath(), new byte[4096]);
        Activity settings = openRow(openMine(), R.id.set_lin);
        assertEquals("v" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, text(settings, R.id.version));
        assertEquals("4.00KB", text(settings, R.id.cache_test));
        click(settings, R.id.clear_cache_re);
        // Confirming the dialog through no_btn clears the cache: the file is deleted and the size
        // reads 0k.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no_btn));
        assertFalse(cached.exists());
        assertEquals("0k", text(settings, R.id.cache_test));
        Object[][] pages = {{R.id.about_re, AboutActivity.class}, {R.id.user_agreement_re, UserAgreementActivity.class},
                {R.id.user_privacy, WebViewActivity.class}};
        for (Object[] page : pages) {
            click(settings, (Integer) page[0]);
            assertEquals(((Class<?>) page[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        // The rating row opens the app store page for the package.
        click(settings, R.id.re_score);
        assertEquals("market://details?id=com.nortetia.jy", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
