// Stand-in for the CC live demo module's ChatEntity: a chat message of the live room. Its only
// caller names the type and reads nothing from it.
package com.bokecc.livemodule.live.chat.module;

public class ChatEntity {
}
