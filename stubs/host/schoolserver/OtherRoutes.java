/*
 * Part of the school server stand-in (see SchoolServer): the paths of others: transport, events, complaints.
 */
package schoolserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class OtherRoutes {

	/** The TypeText of each TypeID ComplaintNewActivity sends (its radio buttons), from 1. */
	private static final String[] TYPE_TEXTS = { "Complaint", "Query", "Request", "Suggestion", "Feedback" };

	static void register(final SchoolServer server) {
		// /TransportList/{EntityCombMasterID}: the child's vehicle, route and times.
		server.route("TransportList", request -> SchoolServer.rows(server.select("transport", "EntityCombMasterID", request.arg(0)),
				"WEF", "AllotID", "VehicleType", "RouteTranID", "RouteName", "RouteID", "RouteName1", "AreaName", "AreaID",
				"RouteMasterID", "ScheduleID", "VMastID", "ChassisNo", "RTORegNo", "FualType", "SeatingCapacity", "CompanyName", "EngineNo",
				"DriverName", "LicenseNo", "MobileNo", "ZoneName", "CityName", "StartTime", "EndTime", "StartEndTime"));

		// /EventList/{SchoolUserMasterID}/{from}/{to}: the school's events that meet the range (dd-MMM-yyyy).
		server.route("EventList", request -> {
			Date from = date("dd-MMM-yyyy", request.arg(1)), to = date("dd-MMM-yyyy", request.arg(2));
			JSONArray events = server.select("events", "SchoolUserMasterID", request.arg(0)), found = new JSONArray();
			for (int i = 0; i < events.length(); i++) {
				JSONObject event = events.getJSONObject(i);
				if (!date("MM/dd/yyyy", event.getString("EventStartDate")).after(to)
						&& !date("MM/dd/yyyy", event.getString("EventEndDate")).before(from))
					found.put(event);
			}
			return SchoolServer.rows(found, "ID", "EventName", "Description", "EventStartDate", "EventStartTime", "EventEndDate",
					"EventEndTime", "Venue");
		});

		// /ComplaintTypeList: the kinds of complaint, the same for every school.
		server.route("ComplaintTypeList", request -> SchoolServer.rows(server.records("complaint_types"), "ID", "ComplaintType"));

		// /DepartmentList/{SchoolUserMasterID}: the school's departments.
		server.route("DepartmentList", request -> SchoolServer.rows(server.select("departments", "SchoolUserMasterID", request.arg(0)),
				"ID", "DepartmentName"));

		// /ComplainAdd/{TypeID}/{ComplaintTypeID}/{ParentEntityCombMasterID}/{SchoolUserMasterID}/{DepartmentID}/
		// {UserMasterID}/{Subject}/{ComplaintText}/{AcYearID}: stores the complaint, open, dated today.
		server.route("ComplainAdd", request -> {
			int typeId = Integer.parseInt(request.arg(0));
			JSONObject type = server.first("complaint_types", "ID", request.arg(1));
			JSONObject department = server.first("departments", "ID", request.arg(4));
			JSONObject student = server.first("students", "UserMasterID", request.arg(5));
			if (typeId < 1 || typeId > TYPE_TEXTS.length || type == null || student == null || department == null
					|| !department.getString("SchoolUserMasterID").equals(request.arg(3)))
				throw new SchoolServer.Refused("unknown type, department or parent");
			JSONArray complaints = server.records("complaints");
			String id = String.valueOf(301 + complaints.length());
			complaints.put(new JSONObject().put("ComplainRegId", id).put("ComplaintCode", "CMP-" + id)
					.put("SchoolUserMasterID", request.arg(3)).put("UserMasterID", request.arg(5))
					.put("ParentEntityCombMasterID", request.arg(2)).put("AcYearID", request.arg(8))
					.put("Subject", request.arg(6)).put("ComplaintText", request.arg(7)).put("Severity", "Normal")
					.put("ComplaintTypeID", request.arg(1)).put("ComplaintType", type.getString("ComplaintType"))
					.put("TypeID", request.arg(0)).put("TypeText", TYPE_TEXTS[typeId - 1])
					.put("DepartmentID", request.arg(4)).put("DepartmentName", department.getString("DepartmentName"))
					.put("ComplaintDate", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()))
					.put("CompStatus", "Open").put("AssignedUsers", "").put("ApproxCompletionDate", "")
					.put("ActualCompletionDate", "").put("Remarks", "").put("ComplainSource", "Mobile").put("HandleBy", "")
					.put("ComplainBy", server.first("accounts", "UserName", student.getString("ParentUserName")).getString("FullName")));
			return new JSONObject().put("SuccessMessage", "Complaint " + id + " registered.");
		});

		// /ComplainList/{UserMasterID}/{SchoolUserMasterID}/{UserMasterID}/{EntityCombMasterID}: the parent's
		// complaints to the school.
		server.route("ComplainList", request -> {
			return SchoolServer.rows(server.select("complaints", "UserMasterID", request.arg(0), "SchoolUserMasterID", request.arg(1)), "ComplainRegId", "Subject", "ComplaintText", "Severity", "ComplaintTypeID", "ComplaintDate",
					"ComplaintCode", "DepartmentName", "ComplaintType", "TypeID", "CompStatus", "AssignedUsers",
					"ApproxCompletionDate", "ActualCompletionDate", "Remarks", "ComplainSource", "TypeText", "HandleBy", "ComplainBy");
		});
	}

	/** A date of the path or the records; a path with no such date is refused. */
	private static Date date(String format, String text) throws SchoolServer.Refused {
		try {
			return new SimpleDateFormat(format, Locale.US).parse(text);
		} catch (ParseException e) {
			throw new SchoolServer.Refused("no date: " + text);
		}
	}
}
