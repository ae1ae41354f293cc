/*
 * Part of the school server stand-in (see SchoolServer): the paths of academics: timetable, library, homework, attendance, fees, syllabus.
 */
package schoolserver;

class AcademicRoutes {

	static void register(SchoolServer server) {
	}
}
