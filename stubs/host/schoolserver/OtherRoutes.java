/*
 * Part of the school server stand-in (see SchoolServer): the paths of others: transport, events, complaints.
 */
package schoolserver;

class OtherRoutes {

	static void register(SchoolServer server) {
	}
}
