// Part of the stand-in backend (see StubServer): home feed: classification, banners, lucky draw, recommended courses, today's lives, materials.
package stub.server;

class HomeRoutes {

    static void register(StubServer s) {
    }
}
