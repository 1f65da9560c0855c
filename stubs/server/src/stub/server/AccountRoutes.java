// Part of the stand-in backend (see StubServer): account and session: /api/member/login, register, getPhoneCode, resetPwdOne/Two.
package stub.server;

class AccountRoutes {

    static void register(StubServer s) {
    }
}
