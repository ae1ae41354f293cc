/*
 * Maps a JSON array of per-subject exam results into StudentExamDataResponse objects, keeping
 * array order. Marks are stored as the strings the server sends, and nothing here converts or
 * compares them. No IsSuccess check stops the loop, so each row keeps its own IsSuccess and
 * Message.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentExamDataResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentExamDataRequestParser extends Parser {
    private ArrayList<StudentExamDataResponse> studentExamDataResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public StudentExamDataRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        // If the inherited check reports an error, the exception is thrown before the list is
        // reset, leaving any earlier result visible through the getter.
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        studentExamDataResponse = new ArrayList<StudentExamDataResponse>();

        try {

            JSONArray jsonArray = new JSONArray(JSONResponse);

            for (int i = 0; i < jsonArray.length(); i++) {

                StudentExamDataResponse ObjStudentExamDataResponse = new StudentExamDataResponse();

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                // Marks stay strings; getString throws if a key is absent, which ends the loop
                // with the rows before this one already added to the list.
                ObjStudentExamDataResponse.setObtainMarks(jsonObj.getString("ObtainMarks"));
                ObjStudentExamDataResponse.setPassingMarks(jsonObj.getString("PassingMarks"));
                ObjStudentExamDataResponse.setTotalMarks(jsonObj.getString("TotalMarks"));
                ObjStudentExamDataResponse.setSubjectName(jsonObj.getString("SubjectName"));
                ObjStudentExamDataResponse.setSubjectShortName(jsonObj.getString("SubjectShortName"));
                ObjStudentExamDataResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
                ObjStudentExamDataResponse.setMessage(jsonObj.getString("Message"));

                studentExamDataResponse.add(ObjStudentExamDataResponse);
            }

        } catch (Exception e) {
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<StudentExamDataResponse> getStudentExamDataResponseObject() {
        return studentExamDataResponse;
    }

}
