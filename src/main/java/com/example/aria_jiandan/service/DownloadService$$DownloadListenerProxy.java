/*
 * Forwards Aria download-task callbacks to a DownloadService. setListener must be called first to
 * store the target. After that, each callback calls the matching service method with the same
 * task.
 */
package com.example.aria_jiandan.service;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private DownloadService obj;

  @Override
  public void onNoSupportBreakPoint(DownloadTask task) {
    obj.noSupportBreakPoint(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on; the service receives only the task.
    obj.taskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.taskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void setListener(Object obj) {
    // Throws ClassCastException when the argument is not a DownloadService.
    this.obj = (DownloadService) obj;
  }
}
