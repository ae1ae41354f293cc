/*
 * Holds the error code, error message and success message of a forgotten-password reply;
 * ChangePWDResponse extends it with a user token.
 */
package ixrotec.app.acloud.objects;

/**
 * Carries the result of a forgotten-password request.
 */
public class ForgotPWDResponse
{
    private String ErrorCode;
    private String ErrorMessage;
    private String SuccessMessage;

    /**
     * Fields start empty, so an absent message reads back as "" rather than null.
     */
    public ForgotPWDResponse()
    {
        ErrorCode = "";
        ErrorMessage = "";
        SuccessMessage = "";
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
}
