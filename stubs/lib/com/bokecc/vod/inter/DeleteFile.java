// Stand-in for the CC VOD demo's DeleteFile: what DeleteFileDialog runs once deletion is
// confirmed.
package com.bokecc.vod.inter;

public interface DeleteFile {

    void deleteFile();
}
