/*
 * Part of the school server stand-in (see SchoolServer): the paths of communication: inbox, outbox, staff, messages and replies, attachments.
 */
package schoolserver;

class MessageRoutes {

	static void register(SchoolServer server) {
	}
}
