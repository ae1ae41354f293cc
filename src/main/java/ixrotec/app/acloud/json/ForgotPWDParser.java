/*
 * Parses the JSON object returned by a forgot-password request into one ForgotPWDResponse, held in
 * a one-element list. parseForError runs first and sets the inherited error fields.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.ForgotPWDResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class ForgotPWDParser extends Parser {
	private ArrayList<ForgotPWDResponse> forgotpwdResponse;

	private String status = "";

	public ForgotPWDParser() {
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
			forgotpwdResponse = new ArrayList<ForgotPWDResponse>();

			try {

				ForgotPWDResponse ObjForgotPWDResponse = new ForgotPWDResponse();
				JSONObject jsonObj = new JSONObject(JSONResponse);

				// A non-empty ErrorMessage becomes the exception text, so any object that reaches
				// the setters always has ErrorMessage "". The catch below rewraps this exception
				// with the same message.
				if (!jsonObj.getString("ErrorMessage").equals("")) {
					throw new ErrorResponseException(jsonObj
							.getString("ErrorMessage"));
				}
				ObjForgotPWDResponse.setErrorCode(jsonObj
						.getString("ErrorCode"));
				ObjForgotPWDResponse.setErrorMessage(jsonObj
						.getString("ErrorMessage"));
				ObjForgotPWDResponse.setSuccessMessage(jsonObj
						.getString("SuccessMessage"));

				forgotpwdResponse.add(ObjForgotPWDResponse);

			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

	public String getStatus() {
		return this.status;
	}

	/**
	 * Null before any parse passes the error check; after that, it is an empty list or holds one
	 * entry.
	 */
	public ArrayList<ForgotPWDResponse> getForgotPWDResponseObject() {
		return this.forgotpwdResponse;
	}
}
