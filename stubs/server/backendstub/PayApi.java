/*
 * Part of the backend stand-in (see BackendServer): orders, payment data and QR-code login.
 */
package backendstub;

class PayApi {

    static void register(BackendServer b) {
    }
}
