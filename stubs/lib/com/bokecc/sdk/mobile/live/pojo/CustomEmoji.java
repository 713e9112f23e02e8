// Stand-in for the CC live SDK's CustomEmoji: one custom or super emoji of a room.
package com.bokecc.sdk.mobile.live.pojo;

public class CustomEmoji {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
