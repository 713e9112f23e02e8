/*
 * Shows a PDF named by the launching intent, either straight from the local PDF directory or after
 * downloading it, inside a PDFView with an overlay that taps can toggle. initDU reads the intent
 * extras, picks the local or network path, and wires the retry and share buttons. loadPdf chooses
 * the target file and either reuses a cached copy or hands off to downloadPdf, whose success
 * callback calls showPdf. localFile is shared state: it is set only when a file is about to be
 * shown, and it is what the share button sends. pageHintHidden and the page callbacks together
 * decide when the overlay re is hidden.
 */
package com.nortetia.jy.activity.jiangyi;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.util.FileDownloader;
import com.nortetia.jy.util.FileShareHelper;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.StorageUtil;
import com.nortetia.jy.util.ToastUtil;

import java.io.File;

public class ShowPdfActivity extends BaseActivity {

    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    TextView toolbar;
    @BindView(R.id.tv_show_right)
    TextView tvRight;
    @BindView(R.id.re)
    RelativeLayout re;
    /**
     * Read from the intent. True keeps downloads in the shared PDF directory under fileName so
     * they can be reused; false writes every download to one temp.pdf in the app's external files
     * directory.
     */
    private boolean isCourse;
    @BindView(R.id.load_img)
    ImageView loadImg;
    @BindView(R.id.progress)
    ProgressBar progressbar;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Last path segment of the name extra, used both as the title and as the cache file name for
     * course PDFs.
     */
    private String fileName;
    /**
     * File most recently handed to showPdf; it stays null until then, and the share button does
     * nothing while it is null.
     */
    private File localFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String fullName = intent.getStringExtra("name");
        isCourse = intent.getBooleanExtra("isCourse", false);

        // Keeps only the text after the last slash, e.g. "docs/unit1.pdf" gives "unit1.pdf"; with
        // no slash lastIndexOf returns -1, so the +1 starts at 0 and the whole name is kept.
        fileName = fullName.substring(fullName.lastIndexOf("/") + 1);
        toolbar.setText(fileName);

        // An empty or absent url skips loading entirely, so only the button listeners below get
        // set up.
        if (!TextUtils.isEmpty(url)) {
            // The literal string "null" as url means there is no remote source: the file is opened
            // from the PDF directory by fileName without checking first that it exists.
            if (url.equals("null")) {
                File pdfDir = StorageUtil.getPdfDir();
                File file1 = new File(pdfDir.getAbsolutePath() + "/" + fileName);
                Log.e("load", "run: " + file1.exists());
                localFile = file1;
                showPdf(file1);
            } else {
                int netWorkState = NetworkUtil.getNetworkState(ShowPdfActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkState);
                // State 1 swaps the viewer for the network error panel with a retry button; every
                // other state goes on to loadPdf.
                if (netWorkState == 1) {
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);
                    ToastUtil.showToast(ShowPdfActivity.this, "网络不可用，请检查网络");
                } else {
                    //下载或加载
                    loadPdf(url);
                }
            }

        }
        // Retry checks the state again: 1 keeps the error panel up, 0 or 2 start loadPdf again and
        // bring back the progress bar and viewer, and any other value leaves the screen unchanged.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkState = NetworkUtil.getNetworkState(ShowPdfActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkState);
                if (netWorkState == 1) {
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);
                } else if (netWorkState == 0 || netWorkState == 2) {
                    loadPdf(url);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    pdfview.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shares a file only after localFile has been set by the local path, a cached hit or a
        // finished download.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localFile != null) {
                    FileShareHelper.shareTextFile(ShowPdfActivity.this, localFile);
                }

            }
        });

    }

    /**
     * 加载或下载PDF
     */
    private void loadPdf(String url) {
        String filePath;
        // Course PDFs are cached by fileName in the shared PDF directory, so an existing file is
        // shown at once with no network call; a missing directory stops here with a toast.
        if (isCourse) {
            File pdfDir = StorageUtil.getPdfDir();
            if (pdfDir == null) {
                ToastUtil.showToast(ShowPdfActivity.this, "下载目录不存在");
                return;
            }
            File file = new File(pdfDir.getAbsolutePath() + "/" + fileName);
            if (file.exists()) {
                localFile = file;
                showPdf(file);
                return;
            }
            filePath = file.getAbsolutePath();
        } else {
            // Non-course PDFs always target the same temp.pdf path, so each download overwrites
            // the one before.
            File pdfDir = ShowPdfActivity.this.getExternalFilesDir("");
            filePath = pdfDir.getAbsolutePath() + "/temp.pdf";
        }
        downloadPdf(url, filePath);
    }

    /**
     * 下载PDF
     */
    private void downloadPdf(String url, final String filePath) {
        //保证目录存在
        File file = new File(filePath);
        // Creates any missing parent directories so the downloader can write to filePath.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        //下载
        FileDownloader.download(url, filePath, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String onlyKey) {
                Log.e("MainActivity", "onDownloadSuccess: " + onlyKey);
                // UI work is posted with runOnUiThread, so the success path runs on the main
                // thread whatever thread the downloader calls from; the file shown is the one at
                // the path the download wrote.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ShowPdfActivity.this, "下载成功");
                            }
                        });
                        File file1 = new File(filePath);
                        Log.e("tag", "run: " + file1.exists());
                        localFile = file1;
                        showPdf(file1);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                progressbar.setProgress(progress);
                Log.e("MainActivity", "onDownloading: " + progress);
            }

            @Override
            public void onFailure2(String onlyKey) {
                // A failed download only logs and shows a toast; the progress bar and the retry
                // panel are left as they were.
                Log.e("MainActivity", "onDownloadFailed: " + onlyKey);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShowPdfActivity.this, "下载失败");
                    }
                });
            }
        });
    }

    /**
     * 显示PDF
     */
    public void showPdf(File file) {
        // unbind sets pdfview to null, so a download callback that arrives after the screen is
        // closed returns here instead of loading.
        if (pdfview == null) {
            return;
        }
        pdfview
                .fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                //加载完成的回调
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        Log.e("tag", "loadComplete: " + nbPages);
                        progressbar.setVisibility(View.GONE);
                        re.setVisibility(View.VISIBLE);
                    }
                })
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Page indices start at zero: reaching index 1 shows the overlay, index 0
                        // leaves it as it is, and any later page hides it.
                        if (page == 1) {
                            re.setVisibility(View.VISIBLE);
                        } else if (page == 0) {
                            return;
                        } else {
                            re.setVisibility(View.GONE);
                        }

                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        //只隐藏一次
                        if (positionOffset >= 0.0) {
                            if (page > 1 && !pageHintHidden) {
                                pageHintHidden = true;
                                re.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                //显示页面错误的回调
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        Log.e("tag", "onPageError: " + t.getMessage());
                    }
                })
                //加载错误的回调
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // A document that fails to open is deleted, so a cached course copy is
                        // downloaded again next time instead of being reused; then the screen
                        // closes.
                        Log.e("tag", "onError: " + t.getMessage());
                        try {
                            file.delete();
                            ToastUtil.showToast(ShowPdfActivity.this, "文件已损坏请重新下载");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                })
                .enableAnnotationRendering(true)
                .password((String) null)
                .scrollHandle((ScrollHandle) null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Tapping the viewer toggles the overlay; the null check covers taps that arrive after the
     * bindings are cleared.
     */
    @Override
    protected void initVU() {
        //显示或隐藏
        pdfview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (re == null) {
                    return;
                }
                re.setVisibility(re.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Set by the scroll listener once it has hidden the overlay past page index 1; starts as
     * false.
     */
    private boolean pageHintHidden;
}
