/*
 * Holds one staff record (name, user id and type, registered email and mobile, profile picture
 * string) together with a success flag and message, all as Strings. Values go in through the full
 * constructor or the setters and come back unchanged through the getters; nothing is validated or
 * converted.
 */
package ixrotec.app.acloud.objects;

public class CommStaffListResponse
{

    private String IsSuccess;
    private String Message;
    private String ProfilePic;
    private String RegEmail;
    private String RegMobile;
    private String StaffName;
    private String UserID;
    private String UserType;

    /**
     * Parameter order follows the field order; since all eight are Strings, mixing up regEmail and
     * regMobile, for example, compiles and silently stores each in the other's field.
     */
    public CommStaffListResponse(String isSuccess, String message, String profilePic, String regEmail, String regMobile, String staffName, String userID, String userType)
    {
        IsSuccess = isSuccess;
        Message = message;
        ProfilePic = profilePic;
        RegEmail = regEmail;
        RegMobile = regMobile;
        StaffName = staffName;
        UserID = userID;
        UserType = userType;
    }

    /**
     * Leaves no field null, so a fresh instance reads "" from every getter.
     */
    public CommStaffListResponse()
    {
        IsSuccess = "";
        Message = "";
        ProfilePic = "";
        RegEmail = "";
        RegMobile = "";
        StaffName = "";
        UserID = "";
        UserType = "";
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

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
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
