/*
 * Part of the school server stand-in (see SchoolServer): the paths of exams: exam types and schedules, a child's exams and marks.
 */
package schoolserver;

class ExamRoutes {

	static void register(SchoolServer server) {
	}
}
