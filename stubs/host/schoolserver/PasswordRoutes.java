/*
 * Part of the school server stand-in (see SchoolServer): the paths of forgotten and changed passwords.
 */
package schoolserver;

class PasswordRoutes {

	static void register(SchoolServer server) {
	}
}
