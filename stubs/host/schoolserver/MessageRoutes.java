/*
 * Part of the school server stand-in (see SchoolServer): the paths of communication: inbox, outbox, staff, messages and replies.
 */
package schoolserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class MessageRoutes {

	static void register(final SchoolServer server) {
		// /GetNotificationList/{token}/{type}/{userId}: the messages the child's parent received.
		server.route("GetNotificationList", request -> box(server, request, "inbox"));
		// /GetNotificationOutboxList/{token}/{type}/{userId}: those the parent sent, each naming the
		// staff member it went to.
		server.route("GetNotificationOutboxList", request -> box(server, request, "outbox"));
		// /CommStaffList/{token}/{type}/{userId}: the staff of the child's school.
		server.route("CommStaffList", request -> {
			JSONObject child = server.child(request.arg(0), request.arg(2));
			JSONArray staff = server.select("staff", "SchoolUserMasterID", child.getString("SchoolUserMasterID")), out = new JSONArray();
			for (int i = 0; i < staff.length(); i++)
				out.put(SchoolServer.pick(staff.getJSONObject(i), "ProfilePic", "RegEmail", "RegMobile", "StaffName", "UserID", "UserType")
						.put("IsSuccess", "True").put("Message", ""));
			return out;
		});
		// /SendNotificationNew/{token}/{type}/{userId}/{staffId|staffId...}/New, the text in the body:
		// one outbox message to each of the school's staff named.
		server.route("SendNotificationNew", request -> {
			JSONObject child = server.child(request.arg(0), request.arg(2));
			List<JSONObject> staff = new ArrayList<JSONObject>();
			for (String id : request.arg(3).split("\\|")) {
				JSONObject member = server.first("staff", "UserID", id);
				if (member == null || !member.getString("SchoolUserMasterID").equals(child.getString("SchoolUserMasterID")))
					return new JSONObject().put("IsSuccess", "False").put("Message", "No such staff member.");
				staff.add(member);
			}
			JSONObject sent = null;
			for (JSONObject member : staff)
				sent = store(server, child, member.getString("UserID"), member.getString("StaffName"), member.getString("UserType"), request);
			return sent;
		});
		// /SaveNotificationReply/{token}/{type}/{userId}/New/{msgId}, the text in the body: an outbox
		// message to the sender of the child's message.
		server.route("SaveNotificationReply", request -> {
			JSONObject child = server.child(request.arg(0), request.arg(2));
			JSONObject message = server.first("messages", "MsgID", request.arg(4));
			if (message == null || !message.getString("StudentUserID").equals(child.getString("UserID")))
				return new JSONObject().put("IsSuccess", "False").put("Message", "No such message.");
			return store(server, child, message.getString("SenderID"), message.getString("SenderName"), message.getString("SenderType"), request);
		});
	}

	private static Object box(SchoolServer server, SchoolServer.Request request, String box) throws Exception {
		String userId = server.child(request.arg(0), request.arg(2)).getString("UserID");
		JSONArray all = server.select("messages", "StudentUserID", userId), out = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("Box").equals(box))
				out.put(reply(all.getJSONObject(i)));
		return out;
	}

	/** Keeps the POST body's text as a new outbox message of the child and answers with it. */
	private static JSONObject store(SchoolServer server, JSONObject child, String toId, String toName, String toType,
			SchoolServer.Request request) throws Exception {
		JSONArray messages = server.records("messages");
		int id = 8000;
		for (int i = 0; i < messages.length(); i++)
			id = Math.max(id, Integer.parseInt(messages.getJSONObject(i).getString("MsgID")));
		JSONObject message = new JSONObject().put("MsgID", String.valueOf(id + 1)).put("StudentUserID", child.getString("UserID"))
				.put("Box", "outbox").put("SenderID", toId).put("SenderName", toName).put("SenderType", toType)
				.put("MsgDate", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date()))
				.put("NotificationMsg", new JSONTokener(request.body).nextValue().toString()).put("FileStorageIDs", "0");
		messages.put(message);
		return reply(message).put("Message", "Message sent successfully.");
	}

	private static JSONObject reply(JSONObject message) throws Exception {
		return SchoolServer.pick(message, "FileStorageIDs", "MsgDate", "MsgID", "NotificationMsg", "SenderID", "SenderName", "SenderType")
				.put("IsSuccess", "True").put("Message", "");
	}
}
