/*
 * Static helpers that keep the local DataSet records in step with the VodDownloadManager task
 * queue. insertDownloadInfo forwards to newinsertDownloadInfos, which queues a new waiting record
 * and config only when the manager (checked by title) and DataSet (checked by videoId) both lack
 * the video. parseItemClick switches a task between pause and resume. The two
 * deleteDownloadingInfo overloads drop the DataSet record and, when asked, call removeFile to
 * delete the video and subtitle files.
 */
package com.bokecc.vod.download;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class DownloadController {

    /**
     * Returns true whenever DataSet holds a record for videoId, whatever its status. A toast
     * naming the title and where to find it appears only for statuses 100 to 400; any other status
     * returns true with no toast. With no record it returns false and shows nothing.
     */
    public static boolean getIsExist(Context context,String videoId){
        DownloadInfo downloadInfo = DataSet.getDownloadInfo(videoId);
        if (downloadInfo!=null){
            // 400: 已下载, 100: 等待, 200: 下载中, 300: 暂停
            if (downloadInfo.getStatus() == 400){
                Toast.makeText(context,""+downloadInfo.getTitle()+"，该视频已下载，请在离线课程-已下载查看",Toast.LENGTH_SHORT).show();
            }else if (downloadInfo.getStatus() == 100){
                Toast.makeText(context,""+downloadInfo.getTitle()+"，该视频等待下载，请在离线课程-下载中查看",Toast.LENGTH_SHORT).show();
            }else if (downloadInfo.getStatus() == 200){
                Toast.makeText(context,""+downloadInfo.getTitle()+"，该视频正在下载，请在离线课程-下载中查看",Toast.LENGTH_SHORT).show();
            }else if (downloadInfo.getStatus() == 300){
                Toast.makeText(context,""+downloadInfo.getTitle()+"，该视频已暂停下载，请在离线课程-下载中查看",Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    public static void insertDownloadInfo(DownloadInfo downloadInfo) {
        Log.e("tag", "insertDownloadInfo: ===="+downloadInfo.getVideoId()+"===="+downloadInfo.getTitle());
        // downloadMode is passed as 0 whatever the record holds. The record's fields are copied
        // into a fresh record, so status, sizes and creation date restart at waiting, zero and
        // now.
        newinsertDownloadInfos(downloadInfo.getVideoId(), downloadInfo.getTitle(),
                0, downloadInfo.getVideoCover(),
                downloadInfo.getDefinition(), downloadInfo.getProTitle(),
                downloadInfo.getStuId(), downloadInfo.getProId(),
                downloadInfo.getSubject(), downloadInfo.getSubjectId(),
                downloadInfo.getCourse(), downloadInfo.getCourseId(),
                downloadInfo.getVideoTime());
    }

    public static void newinsertDownloadInfos(final String videoId, String title, int downloadMode,
                                               final String vodeoCover, int define,
                                               String proTitle, String stuId, String proId,
                                               String subject, String subjectId,
                                               String course, String courseId, String videoTime) {

        Log.e("tag", "newinsertDownloadInfos: ===="+videoId+"===="+title);

        String verificationCode = MultiUtils.getVerificationCode();
        // The path is stored on the new record, but removeFile later builds file paths from a
        // fresh createDownloadPath call rather than from this stored value.
        String path = MultiUtils.createDownloadPath();
        // 100: 等待下载
        DownloadInfo downloadInfo = new DownloadInfo(videoId, title, 100, 0L, 0L, new Date(), proTitle, stuId, proId, subject, subjectId, course, courseId, videoTime, path);
        downloadInfo.setDefinition(define);
        downloadInfo.setDownloadMode(downloadMode);
        downloadInfo.setVideoCover(vodeoCover);
        downloadInfo.setStuId(stuId);

        // The list stays empty when either check finds the video already known, and the batch call
        // below then submits nothing.
        ArrayList<DownloadConfig> configs = new ArrayList<>();
        // 通过download manager判断是否已经下载了此视频
        if (!VodDownloadManager.getInstance().isExistDownloadInfo(title)) {
            // 如果任务列表中没有任务，需要判断本地是否有相似名称的视频
            // 通过关注数据集中判断是否有相似名称的视频
            if (!DataSet.hasDownloadInfo(videoId)) {
                // The record goes into the data set as waiting (100) with zero sizes.
                DataSet.addDownloadInfo(downloadInfo);
                // The config carries the same videoId, title, definition, cover and mode as the
                // DataSet record, so the manager's task and the record describe the same video.
                DownloadConfig config = new DownloadConfig("YOUR_USER_ID", "YOUR_API_KEY", videoId,
                        verificationCode, title, 0, define, vodeoCover, downloadMode, "", false);

                configs.add(config);
            }
        }
        VodDownloadManager.getInstance().insertBatchDownload(configs);
        // Subtitle download is switched on after every call, even when nothing was queued.
        VodDownloadManager.getInstance().setDownloadSubtitle(true);
    }

    public static void parseItemClick(final DownloadOperator operator) {

        // Holding the operator's lock keeps the status check and the pause or resume call together
        // against other code that locks the same operator. Waiting (100) and finished (400) tasks
        // are left unchanged.
        synchronized (operator) {
            // 如果是下载中的(200)就暂停，暂停中的(300)就继续
            if (operator.getStatus() == 200) {
                VodDownloadManager.getInstance().pauseDownload(operator);
            } else if (operator.getStatus() == 300) {
                VodDownloadManager.getInstance().resumeDownload(operator);
            }
        }
    }

    /***
     * 删除下载数据
     *
     * @param operator
     * @param checkFilable
     */
    public static void deleteDownloadingInfo(DownloadOperator operator, boolean checkFilable) {

        // The videoId is read first because it is the key for the DataSet lookup that follows the
        // manager deletion.
        String videoid = operator.getVodDownloadBean().getVideoId();
        VodDownloadManager.getInstance().deleteDownloadInfo(operator);
        Log.e("tag", "deletes1: ===="+videoid );
        // Without a DataSet record only the manager task is removed, and no files are deleted even
        // when checkFilable is true.
        if (DataSet.hasDownloadInfo(videoid)) {
            DownloadInfo downloadInfo = DataSet.getDownloadInfo(videoid);
            DataSet.removeDownloadInfo(downloadInfo);


            if (checkFilable){
                // 直接删除本地的文件路径
                removeFile(downloadInfo);
            }

        }
    }

    /**
     * 删除下载数据
     *
     * @param downloadInfo
     * @param checkFilable
     */
    public static void deleteDownloadingInfo(DownloadInfo downloadInfo, boolean checkFilable) {


        // Unlike the operator overload, this one leaves VodDownloadManager untouched and changes
        // only DataSet and, optionally, the files.
        DataSet.removeDownloadInfo(downloadInfo);
        Log.e("tag", "deletes: ===="+downloadInfo.getVideoId()+"===="+downloadInfo.getTitle());
        if (checkFilable){
            // 直接删除本地的文件路径
            removeFile(downloadInfo);
        }
    }

    /***
     * 直接删除本地的文件路径
     */
    private static void removeFile(DownloadInfo downloadInfo) {

        // 获取视频存放的位置
        String path = MultiUtils.createDownloadPath();
        // For example, with title "Lesson1" and format ".mp4" it tries "Lesson1.mp4". Only if that
        // file is absent does it try the subjectId-prefixed name, such as "12Lesson1.mp4", so at
        // most one video file is deleted.
        File newFile = new File(path, downloadInfo.getTitle() + downloadInfo.getFormat());
        if (newFile.exists() ) {
            Log.e("删除已下载","删除已下载视频成功1："+newFile.getAbsolutePath());
            newFile.delete();
        }else {
            File file = new File(path, downloadInfo.getSubjectId() + downloadInfo.getTitle() + downloadInfo.getFormat());
            if (file.exists()) {
                Log.e("删除已下载","删除已下载视频成功1s："+file.getAbsolutePath());
                file.delete();
            }
        }
        // The three subtitle files are checked whichever video file was found. The result of each
        // delete() is ignored, so a failed delete is only visible through the file still being
        // there.
        File newFileSrt = new File(path, downloadInfo.getTitle()+"subtitle.srt");
        if (newFileSrt.exists() ) {
            Log.e("删除已下载","删除已下载视频成功2："+newFileSrt.getAbsolutePath());
            newFileSrt.delete();
        }
        File newFileSrt2 = new File(path, downloadInfo.getTitle()+"subtitle2.srt");
        if (newFileSrt2.exists() ) {
            Log.e("删除已下载","删除已下载视频成功3："+newFileSrt2.getAbsolutePath());
            newFileSrt2.delete();
        }
        File newFileJson = new File(path, downloadInfo.getTitle()+"subtitleSet.json");
        if (newFileJson.exists() ) {
            Log.e("删除已下载","删除已下载视频成功4："+newFileJson.getAbsolutePath());
            newFileJson.delete();
        }
    }

}
