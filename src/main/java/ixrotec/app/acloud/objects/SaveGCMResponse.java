package ixrotec.app.acloud.objects;

/**
 * Carries the account fields returned when the push registration id is saved on the server.
 */
public class SaveGCMResponse
{
    private String CreatedDate;
    private String Email;
    private String FullName;
    private String GCMRegID;
    private String IsSuccess;
    private String Message;
    private String Mobile;
    private String Password;
    private String ProfilePic;
    private String UpdatedDate;
    private String UserName;
    private String UserToken;
    private String UserType;

    /**
     * Empty strings, not null, are the starting value of every field.
     */
    public SaveGCMResponse()
    {
        CreatedDate = "";
        Email = "";
        FullName = "";
        GCMRegID = "";
        IsSuccess = "";
        Message = "";
        Mobile = "";
        Password = "";
        ProfilePic = "";
        UpdatedDate = "";
        UserName = "";
        UserToken = "";
        UserType = "";
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGCMRegID(String gCMRegID) {
        GCMRegID = gCMRegID;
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

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
