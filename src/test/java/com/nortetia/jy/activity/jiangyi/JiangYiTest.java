/*
 * Drives three handout screens under Robolectric: the handout detail list opening a stored PDF in
 * the viewer, the multi-task screen's data binding, and the downloads list, whose completed tasks
 * are seeded into Aria before launch and then deleted through the manage, select-all and delete
 * taps. student writes the prefs that the detail and downloads tests build their file paths from
 * (stu_id 7, project 初级会计). pdf creates the files those paths point at, and rows reads back the
 * text each laid-out list row shows.
 */
package com.nortetia.jy.activity.jiangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.example.aria_jiandan.OpenFileActivity;
import com.example.aria_jiandan.databinding.ActivityMultiBinding;
import com.google.gson.Gson;
import com.nortetia.jy.AppTestBase;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.JiangYiBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Handouts: opening a downloaded one, the multi-download screen, and the downloads list kept by Aria. */
public class JiangYiTest extends AppTestBase {

    /** Prefs as login (stu_id) and the project pick (new_class_type) leave them. */
    private void student() {
        // The value 7 and the project name reappear as path segments in the directories the tests
        // create, so changing one here means changing those paths too.
        prefs().putString("stu_id", "7");
        prefs().putString("new_class_type", "初级会计");
    }

    /**
     * Creates any missing directories and writes a few bytes of PDF header and end marker, so the
     * file exists with a nonzero length; Files.write truncates an existing file of the same name.
     */
    private static File pdf(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        return f;
    }

    /**
     * Reads only the attached child views, not the adapter's items, so it sees just the rows laid
     * out on screen; each row must hold a TextView with textId or the lookup and cast fail.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void tappingADownloadedHandoutOpensItInTheViewer() throws Exception {
        student();
        // The path is built from the prefs set by student() plus the bean's name 经济法; only 第一章.pdf
        // is written, so only the first row has a local file.
        pdf(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "JiangYi/7/初级会计/经济法"), "第一章.pdf");
        // Gson's fromJson accepts the unquoted keys and single-quoted strings used in this record.
        JiangYiBean bean = new Gson().fromJson(
                "{name:'经济法',detailBeans:[{filename:'第一章.pdf'},{filename:'第二章.pdf'}]}", JiangYiBean.class);
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), JiangYiDetailActivity.class)
                .putExtra("list", bean));
        RecyclerView list = detail.findViewById(R.id.recycle);
        assertEquals("经济法", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("第一章.pdf", "第二章.pdf"), rows(list, R.id.name));

        // Taps row 0, the one whose file was written above.
        list.getChildAt(0).performClick();
        Activity viewer = follow(detail);
        assertEquals(OpenFileActivity.class, viewer.getClass());
        // The viewer's toolbar shows the file name, which is how the test tells which file was
        // opened.
        assertEquals("第一章.pdf", ((TextView) viewer.findViewById(R.id.toolbar)).getText().toString());
        // The file was found and handed to PDFView; PDFium's native library is Android-only.
        waitFor("the viewer's load error", () -> ShadowLog.getLogsForTag("PDFView").stream()
                .anyMatch(l -> l.throwable instanceof UnsatisfiedLinkError));
    }

    @Test
    public void multiTaskScreenBindsTheLayoutsViews() {
        Activity multi = launch(MultiTaskActivity.class);
        // The layout's root is the first child of the content frame, and
        // DataBindingUtil.getBinding needs the view the binding was created for.
        View root = ((android.view.ViewGroup) multi.findViewById(android.R.id.content)).getChildAt(0);
        ActivityMultiBinding b = DataBindingUtil.getBinding(root);
        assertSame(multi.findViewById(R.id.list), b.list);
        assertSame(multi.findViewById(R.id.stop_all), b.stopAll);
        assertEquals("下载数", b.num.getText().toString());
        b.num.performClick(); // the layout names no click handler the screen lacks
    }

    @Test
    public void downloadsListShowsAriaTasksAndDeletesTheSelected() throws Exception {
        student();
        // Granted as on a device where the user allowed storage (Aria checks before each command).
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's package info lists as requested, rather than naming
        // them one by one.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Initialised before the entities below are saved and before the downloads screen is
        // launched.
        Aria.init(app);
        File dir = new File(app.getExternalFilesDir(""), "JiangYi/7/初级会计");
        List<File> files = new ArrayList<>();
        for (String name : new String[]{"第一章.pdf", "第二章.pdf"}) {
            File f = pdf(dir, name);
            files.add(f);
            // Each record is written as fully downloaded: progress equals size and both the
            // complete flag and STATE_COMPLETE are set, so the screen lists it in complete_recy.
            DownloadEntity e = new DownloadEntity();
            // The URL joins the test backend's base with the file name, so the two records differ.
            e.setUrl(backend.base() + "/handout/" + name);
            e.setFilePath(f.getPath());
            e.setFileName(name);
            e.setFileSize(f.length());
            e.setCurrentProgress(f.length());
            e.setComplete(true);
            e.setState(IEntity.STATE_COMPLETE);
            e.save();
        }
        Activity down = launch(JiangDownActivity.class);
        RecyclerView list = down.findViewById(R.id.complete_recy);
        assertEquals(List.of("第一章.pdf", "第二章.pdf"), rows(list, R.id.name));

        // The toolbar's right text puts the list into manage mode; after deleting, the test checks
        // it reads 管理 again.
        TextView manage = down.findViewById(R.id.toolbar_right_test);
        manage.performClick();
        idle();
        down.findViewById(R.id.all).performClick();
        idle();
        // Select-all must count both seeded records, giving 共2个.
        assertEquals("共2个", ((TextView) down.findViewById(R.id.num)).getText().toString());
        down.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("管理", manage.getText().toString());
        // Aria's removal can finish after the list is emptied, so the test polls; a null task list
        // counts as empty too.
        waitFor("Aria to drop the tasks", () -> {
            List<AbsEntity> left = Aria.download(down).getTotalTaskList();
            return left == null || left.isEmpty();
        });
        // Deleting must also remove the files on disk, not only the task records.
        for (File f : files) {
            assertFalse(f.getName(), f.exists());
        }
    }
}
