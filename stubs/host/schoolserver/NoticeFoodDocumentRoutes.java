/*
 * Part of the school server stand-in (see SchoolServer): the paths of notices, food menus and documents.
 */
package schoolserver;

class NoticeFoodDocumentRoutes {

	static void register(SchoolServer server) {
	}
}
