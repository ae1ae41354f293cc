/*
 * Part of the school server stand-in (see SchoolServer): the paths of push registration (the path ServerUtilities uses).
 */
package schoolserver;

class PushRoutes {

	static void register(SchoolServer server) {
	}
}
