/*
 * Turns one profile reply, a single JSON object, into a ProfileResponse held in a one-element
 * list. parseJSON first runs the inherited parseForError check and throws if isError then reports
 * a failure. It then reads the object, rejects it when IsSuccess is false, and copies each named
 * string into the model. Every failure inside the parse, including a missing key, surfaces as
 * ErrorResponseException. getProfileResponseObject returns null until parseJSON has been called.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.ProfileResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProfileRequestParser extends Parser {
    private ArrayList<ProfileResponse> profileResponse;
    private String status = "";

    /**
     * Delegates to the Parser implementation unchanged, as does getErrorMessage below.
     */
    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public ProfileRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        // The inherited check runs before the list is rebuilt, so when it flags an error the
        // previous result stays visible through the getter.
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        // The list is replaced before parsing, so if any later step throws, the getter returns
        // this empty list instead of the previous profile.
        profileResponse = new ArrayList<ProfileResponse>();

        try {
            ProfileResponse ObjProfileResponse = new ProfileResponse();

            JSONObject jsonObj = new JSONObject(JSONResponse);

            // The comparison is made after lowercasing, so "False" or "FALSE" also stops parsing,
            // while any other value, such as "true", lets it continue; the exception thrown here
            // is caught below and rethrown with the same Message text.
            if (jsonObj.getString("IsSuccess").toLowerCase().equals("false")) {
                throw new ErrorResponseException(jsonObj.getString("Message"));
            }

            // Each getString throws if its key is absent, so the reply must carry every one of
            // these keys; one missing key aborts the whole profile and nothing is added to the
            // list.
            ObjProfileResponse.setAboutUs(jsonObj.getString("AboutUs"));
            ObjProfileResponse.setAcademicYear(jsonObj.getString("AcademicYear"));
            ObjProfileResponse.setCaste(jsonObj.getString("Caste"));
            ObjProfileResponse.setCasteCategory(jsonObj.getString("CasteCategory"));
            ObjProfileResponse.setChallengedDescr(jsonObj.getString("ChallengedDescr"));
            ObjProfileResponse.setCompanyName(jsonObj.getString("CompanyName"));
            ObjProfileResponse.setDOB(jsonObj.getString("DOB"));
            ObjProfileResponse.setFName(jsonObj.getString("FName"));
            ObjProfileResponse.setFatherName(jsonObj.getString("FatherName"));
            ObjProfileResponse.setFullName(jsonObj.getString("FullName"));
            ObjProfileResponse.setGender(jsonObj.getString("Gender"));
            ObjProfileResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
            ObjProfileResponse.setLName(jsonObj.getString("LName"));
            ObjProfileResponse.setMName(jsonObj.getString("MName"));
            ObjProfileResponse.setMessage(jsonObj.getString("Message"));
            ObjProfileResponse.setMotherName(jsonObj.getString("MotherName"));
            ObjProfileResponse.setMotherTongue(jsonObj.getString("MotherTongue"));
            ObjProfileResponse.setNationality(jsonObj.getString("Nationality"));
            ObjProfileResponse.setPhyBloodGroup(jsonObj.getString("PhyBloodGroup"));
            ObjProfileResponse.setPhyEyeSightLeft(jsonObj.getString("PhyEyeSightLeft"));
            ObjProfileResponse.setPhyEyeSightRight(jsonObj.getString("PhyEyeSightRight"));
            ObjProfileResponse.setPhyHeight(jsonObj.getString("PhyHeight"));
            ObjProfileResponse.setPhyMouthClean(jsonObj.getString("PhyMouthClean"));
            ObjProfileResponse.setPhyTeethClean(jsonObj.getString("PhyTeethClean"));
            ObjProfileResponse.setPhyWeight(jsonObj.getString("PhyWeight"));
            ObjProfileResponse.setPhysicallyChallenged(jsonObj.getString("PhysicallyChallenged"));
            ObjProfileResponse.setPrefix(jsonObj.getString("Prefix"));
            ObjProfileResponse.setProfilePic(jsonObj.getString("ProfilePic"));
            ObjProfileResponse.setRegEmail(jsonObj.getString("RegEmail"));
            ObjProfileResponse.setRegMobile(jsonObj.getString("RegMobile"));
            ObjProfileResponse.setRegistrationDate(jsonObj.getString("RegistrationDate"));
            ObjProfileResponse.setRegistrationNo(jsonObj.getString("RegistrationNo"));
            ObjProfileResponse.setReligion(jsonObj.getString("Religion"));
            ObjProfileResponse.setRenewalDate(jsonObj.getString("RenewalDate"));
            ObjProfileResponse.setUserID(jsonObj.getString("UserID"));
            ObjProfileResponse.setUserType(jsonObj.getString("UserType"));


            profileResponse.add(ObjProfileResponse);

        } catch (Exception e) {
            // Wraps any failure (bad JSON, a missing key or the IsSuccess rejection above) into
            // ErrorResponseException carrying the original exception's message.
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the list made by the last parseJSON call, holding at most one entry.
     */
    public ArrayList<ProfileResponse> getProfileResponseObject() {
        return profileResponse;
    }

}
