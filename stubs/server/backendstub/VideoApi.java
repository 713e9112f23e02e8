/*
 * Part of the backend stand-in (see BackendServer): video files for downloads, handouts.
 */
package backendstub;

class VideoApi {

    static void register(BackendServer b) {
    }
}
