/*
 * Part of the school server stand-in (see SchoolServer): the paths of the older screens: statistics, tasks, the older timetable.
 */
package schoolserver;

import org.json.JSONArray;
import org.json.JSONObject;

class OlderRoutes {

	static void register(final SchoolServer server) {
		// /StuOverSta/{token}/{type}/{userId}: the child's overall figures, one object.
		server.route("StuOverSta", request -> {
			server.child(request.arg(0), request.arg(2));
			JSONObject stats = server.first("older_statistics", "UserID", request.arg(2));
			JSONObject result = SchoolServer.pick(stats == null ? new JSONObject() : stats, "Achievements",
					"Attendence_Anbsent", "Attendence_Present", "Exam_Failed", "Exam_Passed", "Homework_Done",
					"Homework_Notdone", "Remarks_Negative", "Remarks_Positive", "Tasks_Done", "Tasks_Pending");
			return stats == null ? result.put("IsSuccess", "False").put("Message", "Statistics not available.")
					: result.put("IsSuccess", "True").put("Message", "");
		});
		// /Task/{token}/{type}/{userId}: the child's task reminders, a bare array.
		server.route("Task", request -> {
			server.child(request.arg(0), request.arg(2));
			JSONArray tasks = server.select("older_tasks", "UserID", request.arg(2)), result = new JSONArray();
			for (int i = 0; i < tasks.length(); i++)
				result.put(SchoolServer.pick(tasks.getJSONObject(i), "TaskDate", "TaskDescription", "TaskName", "TaskType")
						.put("IsSuccess", "True").put("Message", ""));
			return result;
		});
		// /TimeTable/{token}/{type}/{userId}: the periods of the child's division, a bare array.
		server.route("TimeTable", request -> {
			JSONObject student = server.child(request.arg(0), request.arg(2));
			JSONArray periods = server.select("older_timetable", "DivisionID", student.getString("DivisionID"));
			JSONArray result = new JSONArray();
			for (int i = 0; i < periods.length(); i++)
				result.put(SchoolServer.pick(periods.getJSONObject(i), "EndTime", "FullName", "Medium", "PeriodNo",
						"PeriodType", "SectionName", "SemesterName", "ShortName", "StartTime", "StreamName",
						"StreamShortName", "SubSrNo", "SubjectName", "SyllabusName", "SyllabusShortName", "TimeTableDay")
						.put("AcademicYear", student.getString("AcademicYear"))
						.put("Division", student.getString("ClassName")).put("Standard", student.getString("ClassName"))
						.put("IsSuccess", "True").put("Message", ""));
			return result;
		});
	}
}
