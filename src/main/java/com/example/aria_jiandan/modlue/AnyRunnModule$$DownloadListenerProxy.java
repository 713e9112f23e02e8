/*
 * Forwards each Aria download-task callback to the DownloadTaskCallback given in setListener,
 * which must be called before any event arrives because every method calls through obj. Each
 * override passes the task straight on. onTaskFail passes only the task, so the exception it
 * receives does not reach the callback. There is no other state or logic.
 */
package com.example.aria_jiandan.modlue;

import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class AnyRunnModule$$DownloadListenerProxy extends NormalTaskListener<com.arialyy.aria.core.task.DownloadTask> {
    /**
     * Set only by setListener; every callback method dereferences it.
     */
    private com.example.aria_jiandan.modlue.DownloadTaskCallback obj;

    @Override public void onPre(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onPre(task);
    }

    @Override public void onTaskCancel(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskCancel(task);
    }

    @Override public void onTaskComplete(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override public void onTaskFail(com.arialyy.aria.core.task.DownloadTask task, java.lang.Exception e) {
        obj.onTaskFail(task);
    }

    @Override public void onTaskRunning(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override public void onWait(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onWait(task);
    }

    @Override public void onTaskStop(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskStop(task);
    }

    @Override public void onTaskStart(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskStart(task);
    }

    @Override public void onTaskResume(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskResume(task);
    }

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if the object passed in is not a
        // DownloadTaskCallback.
        this.obj = ((com.example.aria_jiandan.modlue.DownloadTaskCallback)obj);
    }
}
