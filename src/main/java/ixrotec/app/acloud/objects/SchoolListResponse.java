/*
 * Holds one institute record (institute name, user id and type, registered email and mobile,
 * profile picture string) with a success flag and message, all as Strings read and written through
 * plain getters and setters. It has the same field set as CommStaffListResponse with InstituteName
 * in place of StaffName, but the two share no supertype.
 */
package ixrotec.app.acloud.objects;

public class SchoolListResponse
{

    private String InstituteName;
    private String IsSuccess;
    private String Message;
    private String ProfilePic;
    private String RegEmail;
    private String RegMobile;
    private String UserID;
    private String UserType;

    /**
     * Parameters run in field order; all are Strings, so the compiler cannot catch two of them
     * swapped, and null is stored as given.
     */
    public SchoolListResponse(String instituteName, String isSuccess, String message, String profilePic, String regEmail, String regMobile, String userID, String userType)
    {
        InstituteName = instituteName;
        IsSuccess = isSuccess;
        Message = message;
        ProfilePic = profilePic;
        RegEmail = regEmail;
        RegMobile = regMobile;
        UserID = userID;
        UserType = userType;
    }

    /**
     * Starts all eight fields at "", so a new instance never yields null from a getter.
     */
    public SchoolListResponse(){

        InstituteName = "";
        IsSuccess = "";
        Message = "";
        ProfilePic = "";
        RegEmail = "";
        RegMobile = "";
        UserID = "";
        UserType = "";
    }


    public String getInstituteName() {
        return InstituteName;
    }

    public void setInstituteName(String instituteName) {
        InstituteName = instituteName;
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

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getRegEmail() {
        return RegEmail;
    }

    public void setRegEmail(String regEmail) {
        RegEmail = regEmail;
    }

    public String getRegMobile() {
        return RegMobile;
    }

    public void setRegMobile(String regMobile) {
        RegMobile = regMobile;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
