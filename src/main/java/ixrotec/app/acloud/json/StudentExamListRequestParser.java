/*
 * Builds a list of StudentExamListResponse entries, one per element of a JSON array of exams, with
 * each exam's ID, name and date copied as strings. The inherited error check runs first. After
 * that, only JSON structure errors or missing keys stop parsing, and they surface as
 * ErrorResponseException.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentExamListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentExamListRequestParser extends Parser {
    private ArrayList<StudentExamListResponse> studentExamListResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public StudentExamListRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }
        studentExamListResponse = new ArrayList<StudentExamListResponse>();

        try {

            // Expects a top-level array; for an array of three exam objects the loop runs with i =
            // 0, 1, 2, and the list ends with three entries in the same order.
            JSONArray jsonArray = new JSONArray(JSONResponse);

            for (int i = 0; i < jsonArray.length(); i++) {

                StudentExamListResponse ObjStudentExamListResponse = new StudentExamListResponse();

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ObjStudentExamListResponse.setExaminationDate(jsonObj.getString("ExaminationDate"));
                ObjStudentExamListResponse.setExaminationID(jsonObj.getString("ExaminationID"));
                ObjStudentExamListResponse.setExaminationName(jsonObj.getString("ExaminationName"));
                ObjStudentExamListResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
                ObjStudentExamListResponse.setMessage(jsonObj.getString("Message"));

                studentExamListResponse.add(ObjStudentExamListResponse);
            }

        } catch (Exception e) {
            // Any failure, including a top-level value of the wrong type, is rethrown with the
            // underlying exception's message.
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<StudentExamListResponse> getStudentExamListResponseObject() {
        return studentExamListResponse;
    }

}
