/*
 * Part of the school server stand-in (see SchoolServer): the paths of the older screens: statistics, tasks, the older timetable.
 */
package schoolserver;

class OlderRoutes {

	static void register(SchoolServer server) {
	}
}
