/*
 * Part of the backend stand-in (see BackendServer): feedback, online questions and answers, complaints.
 */
package backendstub;

class SupportApi {

    static void register(BackendServer b) {
    }
}
