/*
 * Turns a timetable response in which each JSON array element is one period on the day named by
 * TimeTableDay into a list of StudentTTResponse objects, copying 21 string fields per element. The
 * inherited error check runs first and throws its message before any element is read. Any JSON
 * failure after that becomes an ErrorResponseException that carries only the original message.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentTTResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentTTRequestParser extends Parser {

	private String status = "";
	private ArrayList<StudentTTResponse> studentTTResponse;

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
		
		StudentTTResponse ObjStudentTTResponse;
		// Assigned before the try, so after a failure at element i the getter returns this list
		// holding elements 0 to i−1; before any call to parseJSON it returns null.
		studentTTResponse = new ArrayList<StudentTTResponse>();
		try {
			JSONArray jsonArray = new JSONArray(JSONResponse);
			for (int i = 0; i < jsonArray.length(); i++) {
				ObjStudentTTResponse = new StudentTTResponse();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
			
				// getString throws on any absent key, so a single element that lacks, for example,
				// TimeTableDay fails the whole parse.
				ObjStudentTTResponse.setAcademicYear(jsonObj.getString("AcademicYear"));
				ObjStudentTTResponse.setDivision(jsonObj.getString("Division"));
				ObjStudentTTResponse.setEndTime(jsonObj.getString("EndTime"));
				ObjStudentTTResponse.setFullName(jsonObj.getString("FullName"));
				ObjStudentTTResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
				ObjStudentTTResponse.setMedium(jsonObj.getString("Medium"));
				ObjStudentTTResponse.setMessage(jsonObj.getString("Message"));
				ObjStudentTTResponse.setPeriodNo(jsonObj.getString("PeriodNo"));
				ObjStudentTTResponse.setPeriodType(jsonObj.getString("PeriodType"));
				ObjStudentTTResponse.setSectionName(jsonObj.getString("SectionName"));
				ObjStudentTTResponse.setSemesterName(jsonObj.getString("SemesterName"));
				ObjStudentTTResponse.setShortName(jsonObj.getString("ShortName"));
				ObjStudentTTResponse.setStandard(jsonObj.getString("Standard"));
				ObjStudentTTResponse.setStartTime(jsonObj.getString("StartTime"));
				ObjStudentTTResponse.setStreamName(jsonObj.getString("StreamName"));
				ObjStudentTTResponse.setStreamShortName(jsonObj.getString("StreamShortName"));
				ObjStudentTTResponse.setSubSrNo(jsonObj.getString("SubSrNo"));
				ObjStudentTTResponse.setSubjectName(jsonObj.getString("SubjectName"));
				ObjStudentTTResponse.setSyllabusName(jsonObj.getString("SyllabusName"));
				ObjStudentTTResponse.setSyllabusShortName(jsonObj.getString("SyllabusShortName"));
				ObjStudentTTResponse.setTimeTableDay(jsonObj.getString("TimeTableDay"));
				
				// add Object in the list of timetable periods
				studentTTResponse.add(ObjStudentTTResponse);
			}
		} catch (Exception e) {
			throw new ErrorResponseException(e.getMessage());
		}
		
	
		
	}

	
	

	public String getStatus() {
		return status;
	}

	/**
	 * Returns the same list object that parseJSON filled, not a copy, so caller changes remain
	 * visible until the next parse replaces it.
	 */
	public ArrayList<StudentTTResponse> getStudentTTResponseObject()  {
		return studentTTResponse;
	}

}
