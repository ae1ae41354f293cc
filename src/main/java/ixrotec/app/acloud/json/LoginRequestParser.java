/*
 * Parses the login reply, whose fields sit inside a nested LoginResult object, into one
 * LoginResponse held in a one-element list. parseForError runs first and sets the inherited error
 * fields. The nested IsSuccess flag is then checked before thirteen keys are copied.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.LoginResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginRequestParser extends Parser {
	private ArrayList<LoginResponse> loginResponse;
    
    private String status = "";

    public LoginRequestParser() {
    }

@Override
public boolean isError() {
	return super.isError();
}

@Override
public String getErrorMessage() {
	return super.getErrorMessage();
}

@Override
	public void parseJSON(String JSONResponse) throws ErrorResponseException {
		parseForError(JSONResponse);
		if (isError) {
			throw new ErrorResponseException(errorMessage);
		} else {
			loginResponse = new ArrayList<LoginResponse>();

			try {
                LoginResponse ObjLoginResponse = new LoginResponse();
                JSONObject jsonObj = new JSONObject(JSONResponse);
                // A top-level object without LoginResult fails here and surfaces through the catch
                // as an ErrorResponseException.
                JSONObject loginresult = jsonObj.getJSONObject("LoginResult");
				// Case is ignored, so "False" also fails the login; the server's Message becomes
				// the exception text, and the catch rewraps it unchanged.
				if(loginresult.getString("IsSuccess").toLowerCase().equals("false")) {
					throw new ErrorResponseException(loginresult.getString("Message"));
				}
                
                // Every key below is required; one missing key discards the result even when
                // IsSuccess was not false.
                ObjLoginResponse.setCreatedDate(loginresult.getString("CreatedDate"));
                ObjLoginResponse.setEmail(loginresult.getString("Email"));
                ObjLoginResponse.setFullName(loginresult.getString("FullName"));
                ObjLoginResponse.setGCMRegID(loginresult.getString("MobileRegID"));
                ObjLoginResponse.setIsSuccess(loginresult.getString("IsSuccess"));
                ObjLoginResponse.setMessage(loginresult.getString("Message"));
                ObjLoginResponse.setMobile(loginresult.getString("Mobile"));
                ObjLoginResponse.setPassword(loginresult.getString("Password"));
                ObjLoginResponse.setProfilePic(loginresult.getString("ProfilePic"));
                ObjLoginResponse.setUpdatedDate(loginresult.getString("UpdatedDate"));
                ObjLoginResponse.setUserName(loginresult.getString("UserName"));
                ObjLoginResponse.setUserToken(loginresult.getString("UserToken"));
                ObjLoginResponse.setUserType(loginresult.getString("UserType"));
                loginResponse.add(ObjLoginResponse);
			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

    public String getStatus() {
        return this.status;
    }
    
    /**
     * Null until a parse passes the error check; after that, it holds at most one entry.
     */
    public ArrayList<LoginResponse> getLoginResponseObject() {
        return this.loginResponse;
    }
}
