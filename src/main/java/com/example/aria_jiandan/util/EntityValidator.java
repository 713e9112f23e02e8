/*
 * Holds one static check that callers run on an entity before a task command.
 */
package com.example.aria_jiandan.util;

import com.arialyy.aria.core.common.AbsEntity;

/**
 * Checks an entity before a task command is sent to Aria for it.
 */
public class EntityValidator {

    /**
     * Valid when there is an entity and it has a task record: a negative id means no task was
     * created for it yet (DownloadAdapter creates one in that case instead of resuming).
     */
    public static boolean isValid(AbsEntity entity) {
        // Null is rejected first, so getId is never called on null. An id of 0 passes; only
        // negative ids fail.
        return entity != null && entity.getId() >= 0;
    }
}
