// Part of the stand-in backend (see StubServer): the live calendar and live lists.
package stub.server;

class LiveRoutes {

    static void register(StubServer s) {
    }
}
