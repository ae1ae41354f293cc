/*
 * Parses the JSON object returned by a password change into one ChangePWDResponse, held in a
 * one-element list. The shared parseForError check runs first and sets the inherited error fields.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.ChangePWDResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChangePWDParser extends Parser {
	private ArrayList<ChangePWDResponse> changepwdResponse;
	
	private String status = "";

	public ChangePWDParser() {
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
			changepwdResponse = new ArrayList<ChangePWDResponse>();

			try {
				

					ChangePWDResponse ObjChangePWDResponse = new ChangePWDResponse();
					JSONObject jsonObj = new JSONObject(JSONResponse);
				// Any non-empty ErrorMessage aborts the parse with that text, so ErrorMessage is
				// always "" when the fields below are stored. For example,
				// {"ErrorMessage":"Invalid"} throws with "Invalid".
				if (!jsonObj.getString("ErrorMessage").equals("")) {
						throw new ErrorResponseException(jsonObj.getString("ErrorMessage"));
					}
					ObjChangePWDResponse.setErrorCode(jsonObj.getString("ErrorCode"));
					ObjChangePWDResponse.setErrorMessage(jsonObj.getString("ErrorMessage"));
					ObjChangePWDResponse.setSuccessMessage(jsonObj.getString("SuccessMessage"));
					ObjChangePWDResponse.setUserToken(jsonObj.getString("UserToken"));
					changepwdResponse.add(ObjChangePWDResponse);
			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

	public String getStatus() {
		return this.status;
	}

	public ArrayList<ChangePWDResponse> getChangePWDResponseObject() {
		return this.changepwdResponse;
	}
}
