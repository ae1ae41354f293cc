/*
 * Part of the school server stand-in (see SchoolServer): the paths of academics: timetable, library, homework, attendance, fees, syllabus.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class AcademicRoutes {

	private static final String[] DAYS = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };

	static void register(final SchoolServer server) {
		// /TimeTableCol/{token}/{type}/{userId}: the child's week from the records "timetable_cells"
		// (one a period and day), one row a period holding every day; a day's second cell in a
		// period goes to a further row of that period.
		server.route("TimeTableCol", request -> {
			JSONObject student = server.child(request.arg(0), request.arg(2));
			JSONArray cells = server.select("timetable_cells", "UserID", request.arg(2));
			TreeMap<Integer, List<JSONObject>> periods = new TreeMap<Integer, List<JSONObject>>();
			for (int i = 0; i < cells.length(); i++) {
				JSONObject cell = cells.getJSONObject(i);
				String day = cell.getString("Day");
				if (!periods.containsKey(cell.getInt("PeriodNo")))
					periods.put(cell.getInt("PeriodNo"), new ArrayList<JSONObject>());
				List<JSONObject> rows = periods.get(cell.getInt("PeriodNo"));
				JSONObject row = null;
				for (JSONObject r : rows)
					if (row == null && r.getString(day + "PeriodType").isEmpty())
						row = r;
				if (row == null)
					rows.add(row = timetableRow(student, cell.getString("PeriodNo"), rows.size() + 1));
				for (String field : new String[] { "SubjectName", "FullName", "StartTime", "EndTime", "PeriodType" })
					row.put(day + field, cell.getString(field));
			}
			JSONArray reply = new JSONArray();
			for (List<JSONObject> rows : periods.values())
				for (JSONObject row : rows)
					reply.put(row);
			return reply;
		});

		// /BookHistoryIssueList/{StudentUserMasterID}: the child's books (records "library_issues")
		// with the counts of books issued, not yet returned and returned.
		server.route("BookHistoryIssueList", request -> {
			JSONArray books = server.select("library_issues", "StudentUserMasterID", request.arg(0));
			JSONArray list = new JSONArray();
			int returned = 0;
			for (int i = 0; i < books.length(); i++) {
				JSONObject book = books.getJSONObject(i);
				returned += book.getString("ReturnDate").isEmpty() ? 0 : 1;
				list.put(SchoolServer.pick(book, "ID", "BookName", "BookCode", "BookType", "IssueDays", "IssueDate", "ReturnDate",
						"PenaltyAmount", "Status", "BookConditionText", "ReturnStatusOld", "ReturnStatus").put("Index", String.valueOf(i + 1)));
			}
			return new JSONObject().put("TotalBookIssued", String.valueOf(books.length()))
					.put("TotalPending", String.valueOf(books.length() - returned)).put("TotalReturn", String.valueOf(returned))
					.put("IssueList", list);
		});

		// /HomeWorkList/{EntityCombMasterID}/{InstAcCombID}/{DivisionID}: the homework of the class
		// (records "homework").
		server.route("HomeWorkList", request -> {
			return SchoolServer.rows(server.select("homework", "InstAcCombID", request.arg(1), "DivisionID", request.arg(2)),
					"ID", "TaskDate", "SubmissionDate", "SubmittedDate", "TaskName", "Remarks", "TaskDescr", "FileName",
					"TaskMasterID", "Status", "NewStatus", "SubjectName");
		});

		// /AttendanceList/{SchoolUserMasterID}/{EntityCombMasterID}/{yearStart}/{yearEnd}/
		// {StudentUserMasterID}/{AcYearID}/{SchoolUserTypeId}/{InstAcCombID}: the child's days
		// present and absent a month in the year (records "attendance").
		server.route("AttendanceList", request -> {
			return SchoolServer.rows(server.select("attendance", "StudentUserMasterID", request.arg(4), "AcYearID", request.arg(5)),
					"Month", "Absent", "Present", "MYear", "mntNumber");
		});

		// /FeesList/{EntityCombMasterID}: the totals first, then a row a fee type (records "fees").
		server.route("FeesList", request -> {
			JSONArray fees = server.select("fees", "EntityCombMasterID", request.arg(0));
			JSONArray reply = new JSONArray().put(new JSONObject());
			int payable = 0, paid = 0;
			for (int i = 0; i < fees.length(); i++) {
				JSONObject fee = fees.getJSONObject(i);
				payable += fee.getInt("Payable");
				paid += fee.getInt("Paid");
				reply.put(feeRow(fee.getInt("Payable"), fee.getInt("Paid")).put("Index", String.valueOf(i + 1))
						.put("FeeType", fee.getString("FeeType")));
			}
			reply.put(0, feeRow(payable, paid));
			return reply;
		});

		// /SyllabusSubjectList/{InstAcCombID}: the subjects of the class, named by "Topic".
		server.route("SyllabusSubjectList", request -> {
			return SchoolServer.rows(server.select("syllabus_subjects", "InstAcCombID", request.arg(0)), "ID", "Topic");
		});

		// /SyllabusList/{SchoolUserMasterID}/{InstAcCombID}/{AcYearID}/{SubjectID}: the topics of a
		// subject of the class in the year (records "syllabus_topics").
		server.route("SyllabusList", request -> {
			JSONObject subject = server.first("syllabus_subjects", "ID", request.arg(3));
			if (subject == null || !subject.getString("InstAcCombID").equals(request.arg(1)))
				return new JSONArray();
			return SchoolServer.rows(server.select("syllabus_topics", "SubjectID", request.arg(3), "AcYearID", request.arg(2)),
					"ID", "UserMasterDetailID", "AdminTopicMasterID", "AcYearID", "SubjectID", "TopicNo", "TopicName");
		});
	}

	/** A timetable row of the period with every day empty and the child's class. */
	private static JSONObject timetableRow(JSONObject student, String periodNo, int subSrNo) throws Exception {
		JSONObject row = SchoolServer.pick(student, "AcademicYear", "Division", "Medium", "SectionName", "SemesterName", "Standard",
				"StreamName", "StreamShortName", "SyllabusName", "SyllabusShortName");
		row.put("Standard", student.getString("ClassName")).put("IsSuccess", "True").put("Message", "")
				.put("PeriodNo", periodNo).put("SubSrNo", String.valueOf(subSrNo));
		for (String day : DAYS)
			for (String field : new String[] { "EndTime", "FullName", "PeriodType", "ShortName", "StartTime", "SubjectName" })
				row.put(day + field, "");
		return row;
	}

	private static JSONObject feeRow(int payable, int paid) throws Exception {
		return new JSONObject().put("TotalPayable", String.valueOf(payable)).put("TotalPaid", String.valueOf(paid))
				.put("TotalPending", String.valueOf(payable - paid));
	}
}
