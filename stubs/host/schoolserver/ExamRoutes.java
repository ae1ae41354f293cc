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
			return SchoolServer.pickEach(server.select("exam_types", "SchoolUserMasterID", request.arg(0), "InstAcCombID",
					request.arg(1), "DivisionID", request.arg(2)), "Index", "ID", "Topic");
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
			return SchoolServer.pickEach(server.select("student_exams", "UserID", request.arg(2)), "ExaminationDate",
					"ExaminationID", "ExaminationName", "IsSuccess", "Message");
		});
		// /StudentExamData/{token}/{type}/{userId}/{examId}: the child's marks in that exam, a
		// subject a record.
		server.route("StudentExamData", request -> {
			server.child(request.arg(0), request.arg(2));
			return SchoolServer.pickEach(server.select("exam_marks", "ExaminationID", request.arg(3), "UserID", request.arg(2)),
					"ObtainMarks", "PassingMarks", "TotalMarks", "SubjectName", "SubjectShortName", "IsSuccess", "Message");
		});
	}
}
