/*
 * Part of the backend stand-in (see BackendServer): the home screen: app versions and the update file, contracts and their signing.
 */
package backendstub;

class HomeApi {

    static void register(BackendServer b) {
    }
}
