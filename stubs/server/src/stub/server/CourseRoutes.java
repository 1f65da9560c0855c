// Part of the stand-in backend (see StubServer): courses, the chapter tree of a bought class, course details, orders, coupons, contracts.
package stub.server;

class CourseRoutes {

    static void register(StubServer s) {
    }
}
