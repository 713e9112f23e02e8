// Stand-in for the CC live demo module's UserRoleUtils: the avatar and avatar badge shown for a
// live-room role ("publisher", "teacher", "host", "student"; anything else is unknown).
package com.bokecc.livemodule.utils;

import com.bokecc.livemodule.R;

public final class UserRoleUtils {

    private UserRoleUtils() {
    }

    /**
     * Every role uses the default head as its avatar (and as the placeholder of a loaded one).
     */
    public static int getUserRoleAvatar(String role) {
        return R.drawable.user_head_icon;
    }

    /**
     * The badge drawn over the avatar: teachers and publishers get the teacher badge, hosts the
     * host badge; students and unknown roles get none (-1).
     */
    public static int getUserRoleAvatarLogo(String role) {
        if ("publisher".equals(role) || "teacher".equals(role)) {
            return R.drawable.live_role_teacher;
        }
        if ("host".equals(role)) {
            return R.drawable.live_role_host;
        }
        return -1;
    }
}
