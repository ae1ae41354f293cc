/*
 * Holds one examination entry (its id, name and date) with a success flag and message, as five
 * Strings set through either constructor or the setters and read back unchanged.
 */
package ixrotec.app.acloud.objects;

public class StudentExamListResponse
{
    private String ExaminationDate;
    private String ExaminationID;
    private String ExaminationName;
    private String IsSuccess;
    private String Message;

    /**
     * Parameters follow field order, so examinationID comes before examinationName; both are
     * Strings, and swapping them compiles.
     */
    public StudentExamListResponse(String examinationDate, String examinationID, String examinationName, String isSuccess, String message)
    {
        ExaminationDate = examinationDate;
        ExaminationID = examinationID;
        ExaminationName = examinationName;
        IsSuccess = isSuccess;
        Message = message;
    }

    public StudentExamListResponse()
    {
        ExaminationDate = "";
        ExaminationID = "";
        ExaminationName = "";
        IsSuccess = "";
        Message = "";
    }

    /**
     * ExaminationDate is kept as given, so sorting entries by it sorts the text, not the date,
     * unless it is parsed first.
     */
    public String getExaminationDate() {
        return ExaminationDate;
    }

    public void setExaminationDate(String examinationDate) {
        ExaminationDate = examinationDate;
    }

    public String getExaminationID() {
        return ExaminationID;
    }

    public void setExaminationID(String examinationID) {
        ExaminationID = examinationID;
    }

    public String getExaminationName() {
        return ExaminationName;
    }

    public void setExaminationName(String examinationName) {
        ExaminationName = examinationName;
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
