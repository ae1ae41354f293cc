/*
 * Reads a single JSON object of student counters (attendance, exams, homework, remarks, tasks and
 * achievements) into one StudentStatsResponse held in a list. Unlike the profile parser it has no
 * IsSuccess check. A reply with IsSuccess false still parses if every key is present, and the flag
 * is only stored.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentStatsResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class StudentStatsRequestParser extends Parser {

    private ArrayList<StudentStatsResponse> studentStatsResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public StudentStatsRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        // The list is reset first, so a failure leaves an empty list and not the previous
        // statistics.
        studentStatsResponse = new ArrayList<StudentStatsResponse>();

        try {
            StudentStatsResponse ObjStudentStatsResponse = new StudentStatsResponse();

            JSONObject jsonObj = new JSONObject(JSONResponse);

            // Counts are kept as strings; nothing is summed or converted, so a value such as "12"
            // reaches the model unchanged.
            ObjStudentStatsResponse.setAchievements(jsonObj.getString("Achievements"));
            // The key must match Attendence_Anbsent exactly, since getString looks keys up by
            // exact name and throws when the key is absent.
            ObjStudentStatsResponse.setAttendence_Anbsent(jsonObj.getString("Attendence_Anbsent"));
            ObjStudentStatsResponse.setAttendence_Present(jsonObj.getString("Attendence_Present"));
            ObjStudentStatsResponse.setExam_Failed(jsonObj.getString("Exam_Failed"));
            ObjStudentStatsResponse.setExam_Passed(jsonObj.getString("Exam_Passed"));
            ObjStudentStatsResponse.setHomework_Done(jsonObj.getString("Homework_Done"));
            ObjStudentStatsResponse.setHomework_Notdone(jsonObj.getString("Homework_Notdone"));
            ObjStudentStatsResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
            ObjStudentStatsResponse.setMessage(jsonObj.getString("Message"));
            ObjStudentStatsResponse.setRemarks_Negative(jsonObj.getString("Remarks_Negative"));
            ObjStudentStatsResponse.setRemarks_Positive(jsonObj.getString("Remarks_Positive"));
            ObjStudentStatsResponse.setTasks_Done(jsonObj.getString("Tasks_Done"));
            ObjStudentStatsResponse.setTasks_Pending(jsonObj.getString("Tasks_Pending"));

            studentStatsResponse.add(ObjStudentStatsResponse);


        } catch (Exception e) {
            // Every failure, such as a missing counter key or a body that is not a JSON object, is
            // reported as ErrorResponseException with the original message.
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<StudentStatsResponse> getStudentStatsResponseObject() {
        return studentStatsResponse;
    }

}
