/*
 * A RecyclerView adapter that shows FileInfo items in the item_hand_outs layout. bindItem casts
 * the holder and the item, and bindFileHolder then shows the file name and enables or disables the
 * download area. The enabled state comes from mEnabledMap, looked up by the item's key.
 */
package com.example.aria_jiandan.mutil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aria_jiandan.Base.adapter.AbsHolder;
import com.example.aria_jiandan.Base.adapter.AbsRVAdapter;
import com.example.aria_jiandan.R;

import java.util.Map;

public class FileListAdapter extends AbsRVAdapter {
    /**
     * Must be set and hold every item's key before binding, since the Boolean it returns is
     * unboxed.
     */
    Map<String, Boolean> mEnabledMap;

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_hand_outs;
    }

    @Override
    protected AbsHolder createHolderFromView(View view, int type) {
        return newFileHolder(view, type);
    }

    @Override
    protected void bindItem(AbsHolder holder, int position, Object item) {
        // Every item in this adapter must be a FileInfo.
        bindFileHolder((FileHolder) holder, position, (FileInfo) item);
    }

    protected void bindFileHolder(FileHolder holder, int position, final FileInfo info) {
        // Keeps the text after the last slash. "a/b/c.pdf" gives index 3 + 1 = 4, so "c.pdf". A
        // path with no slash gives -1 + 1 = 0, so the whole path.
        String name = info.path.substring(info.path.lastIndexOf("/") + 1);
        holder.mNameView.setText(name);
        int pos = info.position;

        if (mEnabledMap.get(info.key)) {
            holder.mDownloadLayout.setEnabled(true);
            holder.mDownloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.mDownloadLayout.setEnabled(false);
        }
    }

    /**
     * A factory hook, so subclasses can supply their own holder type.
     */
    protected FileHolder newFileHolder(View convertView, int type) {
        return new FileHolder(convertView);
    }

    /**
     * Looks up the name and download views once for each holder.
     */
    class FileHolder extends AbsHolder {
        TextView mNameView;
        LinearLayout mDownloadLayout;

        FileHolder(View itemView) {
            super(itemView);
            mNameView = (TextView) getView(R.id.name);
            mDownloadLayout = (LinearLayout) getView(R.id.lin_xiazai);
        }
    }
}
