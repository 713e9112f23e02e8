/*
 * onCreate reads the "file" and "filename" extras, shows the name in the toolbar and sets up
 * immersive bars. It then resolves the file on disk and calls loadPdf only if the file exists.
 * loadPdf makes the PDFView visible and attaches the tap handler. It then builds the viewer with
 * scroll, load and page-change listeners, which all set the visibility of the same controlLayout.
 * Whichever of them fires last decides whether the bar shows.
 */
package com.example.aria_jiandan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * Shows a PDF stored under the JiangYi folder of the app's external files. A tap toggles the control bar,
 * and page changes show or hide it.
 */
public class OpenFileActivity extends AppCompatActivity {

    private PDFView pdfView;
    private RelativeLayout controlLayout;
    private ImageView backButton;
    /**
     * Set on the first scroll past page 1 and never reset, so that scroll hides the bar only once
     * for each activity instance.
     */
    private boolean hasScrolled;

    private boolean loaded = false;

    private Handler handler = null;


    Runnable idleTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Any exception while setting up or loading is printed and swallowed; the viewer may then stay
     * blank.
     */
    private void loadPdf(File file) {
        try {
                pdfView.setVisibility(View.VISIBLE);
                pdfView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controlLayout.getVisibility() == View.VISIBLE) {
                            controlLayout.setVisibility(View.GONE);
                            Log.e("tag","onClick:GONE ");

                        } else {
                            Log.e("tag","onClick:VISIBLE ");

                            controlLayout.setVisibility(View.VISIBLE);

                        }
                    }
                });
                boolean b = pdfView.isScrollContainer();
                Log.e("tag", b?"SeePdf: ":"else: ");
            // Configured for vertical swiping with double-tap zoom off, opening at page 0. It has
            // no password, no scroll handle, antialiasing on and spacing 1 between pages.
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                            // For example, page 2 with offset 0 hides the bar the first time.
                            // Pages 0 and 1 never trigger this listener.
                            if (positionOffset>=0&&page>1 && !hasScrolled) {
                                hasScrolled = true;
                                controlLayout.setVisibility(View.GONE);
                                Log.e("tag", "onPageScrolled:GONE "+page+"=="+positionOffset);

                            }
                        }}).onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            // Shows the bar once the document has loaded, whatever page count is
                            // reported.
                            controlLayout.setVisibility(View.VISIBLE);
                            Log.e("tag", "loadComplete: "+nbPages);

                        }
                    }).onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Page 1 shows the bar and page 0 leaves it unchanged. Page 2 or later
                            // hides it.
                            if (page == 1) {
                                controlLayout.setVisibility(View.VISIBLE);
                            } else if (page == 0) {
                                return;
                            } else {
                                Log.e("tag", "onPageChanged: "+page);

                                controlLayout.setVisibility(View.GONE);
                            }
                        }}).enableAnnotationRendering(false)
                    .password((String)null).scrollHandle((com.github.barteksc.pdfviewer.scroll.ScrollHandle)null).enableAntialiasing(true)
                    .spacing(1).load();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        Intent intent = getIntent();
        // A missing "file" extra makes the path end in "/JiangYi/null" when the strings are
        // joined, so the exists() check decides whether anything loads.
        String file = intent.getStringExtra("file");
        String filename = intent.getStringExtra("filename");
        pdfView = (PDFView) findViewById(R.id.pdfView);
        controlLayout = (RelativeLayout) findViewById(R.id.re);
        TextView textView= (TextView) findViewById(R.id.toolbar);
        textView.setText(filename);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFileActivity.this.finish();
            }
        });

        // Makes the status and navigation bars transparent and full-screen, with dark status-bar
        // text. fitsSystemWindows keeps the content clear of those bars.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true)
                .statusBarDarkFont(true).fullScreen(true).init();

        // The "file" extra is a path relative to <app external files>/JiangYi (where the app keeps
        // its handouts), so "a.pdf" becomes .../JiangYi/a.pdf. If that file is missing, nothing is loaded.
        File file1 = new File(getExternalFilesDir("") + "/JiangYi" + "/" + file);
        if (file1.exists()) {
            Log.e("tag", "onCreate:sss ");
            loadPdf(file1);
        }
        // Logs the resolved absolute path whether or not the file was found.
        Log.e("tag", "onCreate: "+file1.getAbsolutePath() );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
}
