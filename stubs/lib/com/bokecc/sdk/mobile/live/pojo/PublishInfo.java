// Stand-in for the CC live SDK's PublishInfo: the room's broadcast state, handed to onLogin.
// No caller reads any of it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
