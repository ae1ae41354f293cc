/*
 * Parses a JSON array of student records into StudentListResponse objects, one per element, in
 * array order. parseJSON runs the inherited error check, then fills each record in two ways:
 * setters for profile fields such as names, birth date and contact details, and direct assignment
 * to public fields for the ID and academic-year values. Every key read must be present in every
 * element, or parsing ends with ErrorResponseException. There is no IsSuccess check, so each
 * record's IsSuccess and Message are stored as received.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.StudentListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentListRequestParser extends Parser {
    private ArrayList<StudentListResponse> studentListResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public StudentListRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }
        // The list is replaced before parsing, so a failure at element n leaves elements 0 to n-1
        // in it while the exception propagates.
        studentListResponse = new ArrayList<StudentListResponse>();

        try {

            // A body that is a single object, not an array, throws here and is reported as
            // ErrorResponseException; an empty array gives an empty list.
            JSONArray jsonArray = new JSONArray(JSONResponse);

            for (int i = 0; i < jsonArray.length(); i++) {

                StudentListResponse ObjStudentListResponse = new StudentListResponse();

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ObjStudentListResponse.setAcademicYear(jsonObj.getString("AcademicYear"));
                ObjStudentListResponse.setCompanyName(jsonObj.getString("CompanyName"));
                ObjStudentListResponse.setDOB(jsonObj.getString("DOB"));
                ObjStudentListResponse.setFName(jsonObj.getString("FName"));
                ObjStudentListResponse.setFatherName(jsonObj.getString("FatherName"));
                ObjStudentListResponse.setFullName(jsonObj.getString("FullName"));
                ObjStudentListResponse.setGender(jsonObj.getString("Gender"));
                ObjStudentListResponse.setInstituteName(jsonObj.getString("InstituteName"));
                // IsCurrent is stored as the raw string; nothing here reads it or picks out a
                // current record.
                ObjStudentListResponse.setIsCurrent(jsonObj.getString("IsCurrent"));
                ObjStudentListResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
                ObjStudentListResponse.setLName(jsonObj.getString("LName"));
                ObjStudentListResponse.setMName(jsonObj.getString("MName"));
                ObjStudentListResponse.setMessage(jsonObj.getString("Message"));
                ObjStudentListResponse.setMotherName(jsonObj.getString("MotherName"));
                ObjStudentListResponse.setPhyBloodGroup(jsonObj.getString("PhyBloodGroup"));
                ObjStudentListResponse.setPrefix(jsonObj.getString("Prefix"));
                ObjStudentListResponse.setProfilePic(jsonObj.getString("ProfilePic"));
                ObjStudentListResponse.setRegEmail(jsonObj.getString("RegEmail"));
                ObjStudentListResponse.setRegMobile(jsonObj.getString("RegMobile"));
                ObjStudentListResponse.setUserID(jsonObj.getString("UserID"));
                ObjStudentListResponse.setUserType(jsonObj.getString("UserType"));

                // These values are written straight to public fields of the model, not through
                // setters, and they are required keys just like the ones read above.
                ObjStudentListResponse.UserMasterID = jsonObj.getString("UserMasterID");
                ObjStudentListResponse.StudentUserMasterID = jsonObj.getString("StudentUserMasterID");
                ObjStudentListResponse.StudentUserTypeId = jsonObj.getString("StudentUserTypeId");
                ObjStudentListResponse.SchoolUserMasterID = jsonObj.getString("SchoolUserMasterID");
                ObjStudentListResponse.SchoolUserTypeId = jsonObj.getString("SchoolUserTypeId");


                ObjStudentListResponse.AcYearID = jsonObj.getString("AcYearID");
                ObjStudentListResponse.AdminAcYearID = jsonObj.getString("AdminAcYearID");
                ObjStudentListResponse.EntityCombMasterID = jsonObj.getString("EntityCombMasterID");
                ObjStudentListResponse.ParentEntityCombMasterID = jsonObj.getString("ParentEntityCombMasterID");
                ObjStudentListResponse.InstAcCombID = jsonObj.getString("InstAcCombID");
                ObjStudentListResponse.AdminAcCombID = jsonObj.getString("AdminAcCombID");
                ObjStudentListResponse.DivisionID = jsonObj.getString("DivisionID");
                // The academic-year bounds are kept as the server's strings; no date parsing
                // happens here, so a badly formatted date cannot fail this parse.
                ObjStudentListResponse.AcademicYearStartDate = jsonObj.getString("AcademicYearStartDate");
                ObjStudentListResponse.AcademicYearEndDate = jsonObj.getString("AcademicYearEndDate");

                studentListResponse.add(ObjStudentListResponse);
            }

        } catch (Exception e) {
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null until the first parseJSON call; after that it is the list built by the latest call,
     * which may be partial if that call failed midway.
     */
    public ArrayList<StudentListResponse> getStudentListResponseObject() {
        return studentListResponse;
    }

}
