// Part of the backend stand-in (see BackendServer): the routes of one part of the app.
package server;

class RoutesDevice {
    static void register(BackendServer server) {
    }
}
