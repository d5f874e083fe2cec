// Part of the backend stand-in (see BackendServer): the routes of one part of the app.
package server;

class RoutesDocuments {
    static void register(BackendServer server) {
    }
}
