/*
 * Turns a JSON array of staff entries into CommStaffListResponse objects. parseForError runs first
 * and sets the inherited error fields. On success, each array element is copied key by key into a
 * new list, which getCommStaffListResponseObject exposes.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.CommStaffListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommStaffListRequestParser extends Parser {
	private ArrayList<CommStaffListResponse> commStaffListResponse;
    
    private String status = "";

    public CommStaffListRequestParser() {
    }

/**
 * Widens access from protected to public; the result reflects the last parse.
 */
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
			commStaffListResponse = new ArrayList<CommStaffListResponse>();

			try {
				// Requires an array; an object response passes parseForError but fails here and is
				// reported through the catch.
				JSONArray jsonArray = new JSONArray(JSONResponse);
				
				for(int i=0;i<jsonArray.length();i++)
				{
					CommStaffListResponse ObjCommStaffListResponse = new CommStaffListResponse();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					
					// All eight keys are required on every element; a single missing key discards
					// the whole result through the catch.
					ObjCommStaffListResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
					ObjCommStaffListResponse.setMessage(jsonObj.getString("Message"));
					ObjCommStaffListResponse.setProfilePic(jsonObj.getString("ProfilePic"));
					ObjCommStaffListResponse.setRegEmail(jsonObj.getString("RegEmail"));
					ObjCommStaffListResponse.setRegMobile(jsonObj.getString("RegMobile"));
					ObjCommStaffListResponse.setStaffName(jsonObj.getString("StaffName"));
					ObjCommStaffListResponse.setUserID(jsonObj.getString("UserID"));
					ObjCommStaffListResponse.setUserType(jsonObj.getString("UserType"));
					commStaffListResponse.add(ObjCommStaffListResponse);
				}
				
				
			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

    public String getStatus() {
        return this.status;
    }
    
    /**
     * Null until a parse passes the error check; after a failure inside the loop, it keeps the
     * entries read so far.
     */
    public ArrayList<CommStaffListResponse> getCommStaffListResponseObject() {
        return this.commStaffListResponse;
    }
}
