/*
 * Part of the school server stand-in (see SchoolServer): the paths of exams: exam types and schedules, a child's exams and marks.
 */
package schoolserver;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class ExamRoutes {

	static void register(final SchoolServer server) {
		// /ExamTypeList/{SchoolUserMasterID}/{InstAcCombID}/{DivisionID}: the class's exam types.
		server.route("ExamTypeList", request -> {
			JSONArray types = server.select("exam_types", "InstAcCombID", request.arg(1)), out = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				if (type.getString("SchoolUserMasterID").equals(request.arg(0)) && type.getString("DivisionID").equals(request.arg(2)))
					out.put(SchoolServer.pick(type, "Index", "ID", "Topic"));
			}
			return out;
		});
		// /ExamScheduleList/{examTypeId}/{yearStart}/{yearEnd}: the papers of the type within the
		// year (dd-MMM-yyyy; an empty date sets no bound).
		server.route("ExamScheduleList", request -> {
			SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			JSONArray papers = server.select("exam_schedules", "ExamTypeID", request.arg(0)), out = new JSONArray();
			for (int i = 0; i < papers.length(); i++) {
				JSONObject paper = papers.getJSONObject(i);
				long date = format.parse(paper.getString("PaperDate")).getTime();
				if ((request.arg(1).isEmpty() || format.parse(request.arg(1)).getTime() <= date)
						&& (request.arg(2).isEmpty() || date <= format.parse(request.arg(2)).getTime()))
					out.put(SchoolServer.pick(paper, "Index", "ID", "PaperName", "ExamMasterID", "ParentID", "Subject",
							"SubjectIDs", "SubjectPiority", "PaperDate", "StartTime", "TimePeriod", "TotalMarks"));
			}
			return out;
		});
		// /StudentExam/{token}/{type}/{userId}: the exams of the token's child.
		server.route("StudentExam", request -> {
			server.child(request.arg(0), request.arg(2));
			JSONArray exams = server.select("student_exams", "UserID", request.arg(2)), out = new JSONArray();
			for (int i = 0; i < exams.length(); i++)
				out.put(SchoolServer.pick(exams.getJSONObject(i), "ExaminationDate", "ExaminationID", "ExaminationName",
						"IsSuccess", "Message"));
			return out;
		});
		// /StudentExamData/{token}/{type}/{userId}/{examId}: the child's marks in that exam, a
		// subject a record.
		server.route("StudentExamData", request -> {
			server.child(request.arg(0), request.arg(2));
			JSONArray marks = server.select("exam_marks", "ExaminationID", request.arg(3)), out = new JSONArray();
			for (int i = 0; i < marks.length(); i++)
				if (marks.getJSONObject(i).getString("UserID").equals(request.arg(2)))
					out.put(SchoolServer.pick(marks.getJSONObject(i), "ObtainMarks", "PassingMarks", "TotalMarks",
							"SubjectName", "SubjectShortName", "IsSuccess", "Message"));
			return out;
		});
	}
}
