/*
 * Turns a timetable response, a JSON array of row objects, into a list of StudentTTColResponse
 * objects kept on the parser. parseJSON first runs the inherited parseForError and isError on the
 * raw text and throws the reported message before any rows are read. Otherwise it builds a fresh
 * list and copies 56 string fields from each row into a new object. Callers must call parseJSON
 * before getStudentTTColResponseObject, which returns null until then.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentTTColResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentTTColRequestParser extends Parser {

	private String status = "";
	private ArrayList< StudentTTColResponse> studentTTColResponse;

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

		// The error check runs on the raw string before it is read as an array; when isError
		// reports an error, its message is thrown and studentTTColResponse keeps whatever an
		// earlier call left in it.
		parseForError(JSONResponse);
		if (isError()) {
			throw new ErrorResponseException(getErrorMessage());
		}
		
		StudentTTColResponse ObjStudentTTColResponse;
		// The list is assigned before parsing starts, so if a later row fails, the getter still
		// returns this list holding only the rows read before the failure.
		studentTTColResponse = new ArrayList<StudentTTColResponse>();
		try {
			// Rows are added in array order; an empty array "[]" yields an empty list, while text
			// that is not a JSON array makes the JSONArray constructor throw, which the catch
			// below rewraps.
			JSONArray jsonArray = new JSONArray(JSONResponse);
			for (int i = 0; i < jsonArray.length(); i++) {
				ObjStudentTTColResponse = new StudentTTColResponse();
				// getJSONObject throws if element i is not an object, so an array like [{...}, 5]
				// fails at i = 1 after row 0 has already been added.
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				// Every key is required: getString throws when a key is missing, so one absent
				// field among the 56 read here fails the whole parse. Each weekday from Mon to Sun
				// supplies the same six fields (StartTime, EndTime, FullName, ShortName,
				// SubjectName, PeriodType), giving 7 × 6 = 42, and the other 14 describe the row
				// itself, such as PeriodNo and Division.
				ObjStudentTTColResponse.setAcademicYear(jsonObj.getString("AcademicYear"));
				ObjStudentTTColResponse.setDivision(jsonObj.getString("Division"));
				ObjStudentTTColResponse.setFriEndTime(jsonObj.getString("FriEndTime"));
				ObjStudentTTColResponse.setFriFullName(jsonObj.getString("FriFullName"));
				ObjStudentTTColResponse.setFriPeriodType(jsonObj.getString("FriPeriodType"));
				ObjStudentTTColResponse.setFriShortName(jsonObj.getString("FriShortName"));
				ObjStudentTTColResponse.setFriStartTime(jsonObj.getString("FriStartTime"));
				ObjStudentTTColResponse.setFriSubjectName(jsonObj.getString("FriSubjectName"));
				ObjStudentTTColResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
				ObjStudentTTColResponse.setMedium(jsonObj.getString("Medium"));
				ObjStudentTTColResponse.setMessage(jsonObj.getString("Message"));
				ObjStudentTTColResponse.setMonEndTime(jsonObj.getString("MonEndTime"));
				ObjStudentTTColResponse.setMonFullName(jsonObj.getString("MonFullName"));
				ObjStudentTTColResponse.setMonPeriodType(jsonObj.getString("MonPeriodType"));
				ObjStudentTTColResponse.setMonShortName(jsonObj.getString("MonShortName"));
				ObjStudentTTColResponse.setMonStartTime(jsonObj.getString("MonStartTime"));
				ObjStudentTTColResponse.setMonSubjectName(jsonObj.getString("MonSubjectName"));
				ObjStudentTTColResponse.setPeriodNo(jsonObj.getString("PeriodNo"));
				ObjStudentTTColResponse.setSatEndTime(jsonObj.getString("SatEndTime"));
				ObjStudentTTColResponse.setSatFullName(jsonObj.getString("SatFullName"));
				ObjStudentTTColResponse.setSatPeriodType(jsonObj.getString("SatPeriodType"));
				ObjStudentTTColResponse.setSatShortName(jsonObj.getString("SatShortName"));
				ObjStudentTTColResponse.setSatStartTime(jsonObj.getString("SatStartTime"));
				ObjStudentTTColResponse.setSatSubjectName(jsonObj.getString("SatSubjectName"));
				ObjStudentTTColResponse.setSectionName(jsonObj.getString("SectionName"));
				ObjStudentTTColResponse.setSemesterName(jsonObj.getString("SemesterName"));
				ObjStudentTTColResponse.setStandard(jsonObj.getString("Standard"));
				ObjStudentTTColResponse.setStreamName(jsonObj.getString("StreamName"));
				ObjStudentTTColResponse.setStreamShortName(jsonObj.getString("StreamShortName"));
				ObjStudentTTColResponse.setSubSrNo(jsonObj.getString("SubSrNo"));
				ObjStudentTTColResponse.setSunEndTime(jsonObj.getString("SunEndTime"));
				ObjStudentTTColResponse.setSunFullName(jsonObj.getString("SunFullName"));
				ObjStudentTTColResponse.setSunPeriodType(jsonObj.getString("SunPeriodType"));
				ObjStudentTTColResponse.setSunShortName(jsonObj.getString("SunShortName"));
				ObjStudentTTColResponse.setSunStartTime(jsonObj.getString("SunStartTime"));
				ObjStudentTTColResponse.setSunSubjectName(jsonObj.getString("SunSubjectName"));
				ObjStudentTTColResponse.setSyllabusName(jsonObj.getString("SyllabusName"));
				ObjStudentTTColResponse.setSyllabusShortName(jsonObj.getString("SyllabusShortName"));
				ObjStudentTTColResponse.setThuEndTime(jsonObj.getString("ThuEndTime"));
				ObjStudentTTColResponse.setThuFullName(jsonObj.getString("ThuFullName"));
				ObjStudentTTColResponse.setThuPeriodType(jsonObj.getString("ThuPeriodType"));
				ObjStudentTTColResponse.setThuShortName(jsonObj.getString("ThuShortName"));
				ObjStudentTTColResponse.setThuStartTime(jsonObj.getString("ThuStartTime"));
				ObjStudentTTColResponse.setThuSubjectName(jsonObj.getString("ThuSubjectName"));
				ObjStudentTTColResponse.setTueEndTime(jsonObj.getString("TueEndTime"));
				ObjStudentTTColResponse.setTueFullName(jsonObj.getString("TueFullName"));
				ObjStudentTTColResponse.setTuePeriodType(jsonObj.getString("TuePeriodType"));
				ObjStudentTTColResponse.setTueShortName(jsonObj.getString("TueShortName"));
				ObjStudentTTColResponse.setTueStartTime(jsonObj.getString("TueStartTime"));
				ObjStudentTTColResponse.setTueSubjectName(jsonObj.getString("TueSubjectName"));
				ObjStudentTTColResponse.setWedEndTime(jsonObj.getString("WedEndTime"));
				ObjStudentTTColResponse.setWedFullName(jsonObj.getString("WedFullName"));
				ObjStudentTTColResponse.setWedPeriodType(jsonObj.getString("WedPeriodType"));
				ObjStudentTTColResponse.setWedShortName(jsonObj.getString("WedShortName"));
				ObjStudentTTColResponse.setWedStartTime(jsonObj.getString("WedStartTime"));
				ObjStudentTTColResponse.setWedSubjectName(jsonObj.getString("WedSubjectName"));
				
				
				// add Object in the list of timetable rows
				studentTTColResponse.add(ObjStudentTTColResponse);
			}
		} catch (Exception e) {
			// Any exception from the loop, including one thrown by a setter, ends up here, and
			// only its message is passed on, so the original exception type and stack trace do not
			// reach the caller.
			throw new ErrorResponseException(e.getMessage());
		}

	}

	public String getStatus() {
		return status;
	}

	public ArrayList<StudentTTColResponse> getStudentTTColResponseObject()  {
		return studentTTColResponse;
	}
}
