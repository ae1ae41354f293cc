package ixrotec.app.acloud.objects;

/**
 * Carries the result of a password change: the fields of a forgotten-password reply, with the
 * token that replaces the old one.
 */
public class ChangePWDResponse extends ForgotPWDResponse
{
    /**
     * The new token. The inherited fields carry the error and success messages.
     */
    private String UserToken;

    /**
     * Empty strings, not null, are the starting value of every field.
     */
    public ChangePWDResponse()
    {
        UserToken = "";
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }
}
