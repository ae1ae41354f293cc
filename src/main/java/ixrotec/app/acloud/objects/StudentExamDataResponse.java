/*
 * Holds one subject's marks (obtained, passing and total) with the subject's full and short names,
 * plus a success flag and message, all as Strings. The class only stores and returns them; it does
 * not compare obtained marks with passing or total marks.
 */
package ixrotec.app.acloud.objects;

public class StudentExamDataResponse
{
    /**
     * Marks are text, so any pass check needs parsing first: String compareTo puts "9" above "40"
     * because '9' sorts after '4', even though 9 is below 40.
     */
    private String  ObtainMarks;
    private String PassingMarks;
    private String TotalMarks;
    private String SubjectName;
    private String SubjectShortName;

    private String IsSuccess;
    private String Message;

    public StudentExamDataResponse(String obtainMarks, String passingMarks, String totalMarks, String subjectName, String subjectShortName, String isSuccess, String message) {

        ObtainMarks = obtainMarks;
        PassingMarks = passingMarks;
        TotalMarks = totalMarks;
        SubjectName = subjectName;
        SubjectShortName = subjectShortName;
        IsSuccess = isSuccess;
        Message = message;
    }

    /**
     * Sets every field to "", which Integer.parseInt rejects with NumberFormatException, so mark
     * fields need a value before being parsed.
     */
    public StudentExamDataResponse(){

        ObtainMarks = "";
        PassingMarks = "";
        TotalMarks = "";
        SubjectName = "";
        SubjectShortName = "";
        IsSuccess = "";
        Message = "";
    }


    public String getObtainMarks() {
        return ObtainMarks;
    }

    public void setObtainMarks(String obtainMarks) {
        ObtainMarks = obtainMarks;
    }

    public String getPassingMarks() {
        return PassingMarks;
    }

    public void setPassingMarks(String passingMarks) {
        PassingMarks = passingMarks;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectShortName() {
        return SubjectShortName;
    }

    public void setSubjectShortName(String subjectShortName) {
        SubjectShortName = subjectShortName;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
