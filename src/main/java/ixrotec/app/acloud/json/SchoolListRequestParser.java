/*
 * Converts a JSON array of institutes into a list of SchoolListResponse objects, one per array
 * element, in array order. parseJSON runs the inherited error check and then walks the array.
 * Unlike the single-object parsers, it does not reject on IsSuccess but stores each element's
 * value for the caller to inspect.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.SchoolListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolListRequestParser extends Parser {
    private ArrayList<SchoolListResponse> schoolListResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public SchoolListRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        // The list is created before the try, so a failure partway leaves the rows already parsed
        // in it; for example, if element 2 lacks UserID, elements 0 and 1 remain.
        schoolListResponse = new ArrayList<SchoolListResponse>();

        try {

            // The body must be a top-level array; an object body throws and becomes
            // ErrorResponseException, and an empty array yields an empty list.
            JSONArray jsonArray = new JSONArray(JSONResponse);

            for (int i = 0; i < jsonArray.length(); i++) {

                SchoolListResponse ObjSchoolListResponse = new SchoolListResponse();

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ObjSchoolListResponse.setInstituteName(jsonObj.getString("InstituteName"));
                ObjSchoolListResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
                ObjSchoolListResponse.setMessage(jsonObj.getString("Message"));
                ObjSchoolListResponse.setProfilePic(jsonObj.getString("ProfilePic"));
                ObjSchoolListResponse.setRegEmail(jsonObj.getString("RegEmail"));
                ObjSchoolListResponse.setRegMobile(jsonObj.getString("RegMobile"));
                ObjSchoolListResponse.setUserID(jsonObj.getString("UserID"));
                ObjSchoolListResponse.setUserType(jsonObj.getString("UserType"));

                schoolListResponse.add(ObjSchoolListResponse);
            }

        } catch (Exception e) {
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<SchoolListResponse> getSchoolListResponseObject() {
        return schoolListResponse;
    }

}
