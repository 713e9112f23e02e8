/*
 * Part of the backend stand-in (see BackendServer): live lists, open classes, playback by time and by course, replays, bookings.
 */
package backendstub;

class LiveApi {

    static void register(BackendServer b) {
    }
}
