/*
 * Part of the school server stand-in (see SchoolServer): the paths of the way in: login, children, schools, menus.
 */
package schoolserver;

class AccountRoutes {

	static void register(SchoolServer server) {
	}
}
