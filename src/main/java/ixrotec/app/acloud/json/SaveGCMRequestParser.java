/*
 * Parses the reply to saving a device registration: the LoginResult member of the JSON object is
 * unpacked into a single SaveGCMResponse, stored in a one-element list. parseJSON runs the
 * inherited error check first, rejects a LoginResult whose IsSuccess is false, and reports every
 * parse failure as ErrorResponseException.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.SaveGCMResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class SaveGCMRequestParser extends Parser {
    private ArrayList<SaveGCMResponse> saveGCMResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public SaveGCMRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        saveGCMResponse = new ArrayList<SaveGCMResponse>();

        try {
            SaveGCMResponse ObjSaveGCMResponse = new SaveGCMResponse();

            JSONObject jsonObj = new JSONObject(JSONResponse);
            // All fields live under the nested LoginResult object; a reply without it throws here
            // and ends in the catch below.
            JSONObject loginresult = jsonObj.getJSONObject("LoginResult");


            // This check ignores letter case, so "false" in any case stops parsing, with
            // LoginResult's Message as the exception text.
            if (loginresult.getString("IsSuccess").toLowerCase().equals("false")) {
                throw new ErrorResponseException(loginresult.getString("Message"));
            }

            ObjSaveGCMResponse.setCreatedDate(loginresult.getString("CreatedDate"));
            ObjSaveGCMResponse.setEmail(loginresult.getString("Email"));
            ObjSaveGCMResponse.setFullName(loginresult.getString("FullName"));
            // The model's GCM registration ID is filled from the MobileRegID key, not from a key
            // of the same name.
            ObjSaveGCMResponse.setGCMRegID(loginresult.getString("MobileRegID"));
            ObjSaveGCMResponse.setIsSuccess(loginresult.getString("IsSuccess"));
            ObjSaveGCMResponse.setMessage(loginresult.getString("Message"));
            ObjSaveGCMResponse.setMobile(loginresult.getString("Mobile"));
            ObjSaveGCMResponse.setPassword(loginresult.getString("Password"));
            ObjSaveGCMResponse.setProfilePic(loginresult.getString("ProfilePic"));
            ObjSaveGCMResponse.setUpdatedDate(loginresult.getString("UpdatedDate"));
            ObjSaveGCMResponse.setUserName(loginresult.getString("UserName"));
            ObjSaveGCMResponse.setUserToken(loginresult.getString("UserToken"));
            ObjSaveGCMResponse.setUserType(loginresult.getString("UserType"));

            saveGCMResponse.add(ObjSaveGCMResponse);

        } catch (Exception e) {
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null until parseJSON has run; after that it holds one element, or none if that parse failed.
     */
    public ArrayList<SaveGCMResponse> getSaveGCMResponseObject() {
        return saveGCMResponse;
    }

}
