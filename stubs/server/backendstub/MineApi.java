/*
 * Part of the backend stand-in (see BackendServer): the 我的 tab: profile, uploaded files, addresses, address parsing, messages, teacher.
 */
package backendstub;

class MineApi {

    static void register(BackendServer b) {
    }
}
