package ixrotec.app.acloud.objects;

/**
 * Carries the result of a password change, with the token that replaces the old one.
 */
public class ChangePWDResponse
{
    private String ErrorCode;
    private String ErrorMessage;
    private String SuccessMessage;
    private String UserToken;

    /**
     * Empty strings, not null, are the starting value of every field.
     */
    public ChangePWDResponse()
    {
        ErrorCode = "";
        ErrorMessage = "";
        SuccessMessage = "";
        UserToken = "";
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        SuccessMessage = successMessage;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }
}
