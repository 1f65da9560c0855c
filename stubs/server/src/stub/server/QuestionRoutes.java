// Part of the stand-in backend (see StubServer): the question bank.
package stub.server;

class QuestionRoutes {

    static void register(StubServer s) {
    }
}
