// Part of the stand-in backend (see StubServer): the Me tab: last watched, messages, contract, version check, profile and settings.
package stub.server;

class MemberRoutes {

    static void register(StubServer s) {
    }
}
