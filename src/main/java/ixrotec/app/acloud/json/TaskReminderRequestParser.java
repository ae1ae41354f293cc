/*
 * Turns a JSON array of task reminders into a list of TaskReminderResponse objects, reading six
 * required string fields from each element in array order. As in the timetable parsers, the
 * inherited error check runs first, and any later parsing failure is rethrown as
 * ErrorResponseException with only its message.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.TaskReminderResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskReminderRequestParser extends Parser {

	private String status = "";
	private ArrayList< TaskReminderResponse> taskReminderResponse;

	@Override
	public boolean isError() {
		return super.isError();
	}

	@Override
	public String getErrorMessage() {
		return super.getErrorMessage();
	}

	@Override
	public void parseJSON(String JSONResponse) throws ErrorResponseException {

		parseForError(JSONResponse);
		if (isError()) {
			throw new ErrorResponseException(getErrorMessage());
		}

		TaskReminderResponse ObjTaskReminderResponse;
		taskReminderResponse = new ArrayList<TaskReminderResponse>();
		try {
			// An empty array gives an empty list; an element that is not an object or lacks any of
			// the six keys stops the parse, and the reminders read before it stay in the list.
			JSONArray jsonArray = new JSONArray(JSONResponse);
			for (int i = 0; i < jsonArray.length(); i++) {
				ObjTaskReminderResponse = new TaskReminderResponse();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				ObjTaskReminderResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
				ObjTaskReminderResponse.setMessage(jsonObj.getString("Message"));
				ObjTaskReminderResponse.setTaskDate(jsonObj.getString("TaskDate"));
				ObjTaskReminderResponse.setTaskDescription(jsonObj.getString("TaskDescription"));
				ObjTaskReminderResponse.setTaskName(jsonObj.getString("TaskName"));
				ObjTaskReminderResponse.setTaskType(jsonObj.getString("TaskType"));
				
				// add Object in the list of task reminders
				taskReminderResponse.add(ObjTaskReminderResponse);
			}
		} catch (Exception e) {
			throw new ErrorResponseException(e.getMessage());
		}

	}

	public String getStatus() {
		return status;
	}

	public ArrayList<TaskReminderResponse> getTaskReminderResponseObject()  {
		return taskReminderResponse;
	}
}
