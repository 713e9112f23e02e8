// Stand-in for the CC VOD demo's DeleteFileDialog: asks whether to delete a download and runs the
// DeleteFile only when the user confirms.
package com.bokecc.vod.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bokecc.vod.inter.DeleteFile;

public class DeleteFileDialog extends AlertDialog {

    public DeleteFileDialog(Context context, final DeleteFile deleteFile) {
        super(context);
        setMessage("确定删除该下载吗？");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (deleteFile != null) {
                    deleteFile.deleteFile();
                }
            }
        });
    }
}
