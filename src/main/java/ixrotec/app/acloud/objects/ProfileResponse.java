/*
 * Holds one user profile as 36 String fields covering names and prefix, parents' names, birth
 * date, gender, religion and caste data, nationality and mother tongue, physical measurements and
 * health checks, registration number and dates, academic year, company name, contact details,
 * profile picture, user id and type, plus a success flag and message. Every value, including
 * dates, heights and weights, stays a String. Nothing here parses, checks or relates one field to
 * another, so FullName is not built from FName, MName and LName. Either constructor fills all
 * fields, and then getters and setters read and write them one at a time.
 */
package ixrotec.app.acloud.objects;

/**
 * No equals, hashCode or toString override exists, so comparing two profiles needs an explicit
 * field-by-field check.
 */
public class ProfileResponse
{
    /**
     * Fields are declared in case-sensitive ASCII order, which is why FName sorts before
     * FatherName and PhyWeight before PhysicallyChallenged; the full constructor's parameters
     * follow the same order.
     */
    private String AboutUs;
    private String AcademicYear;
    private String Caste;
    private String CasteCategory;
    private String ChallengedDescr;
    private String CompanyName;
    /**
     * DOB, FName, LName and MName have the same names as their constructor and setter parameters,
     * so those assignments need this. to reach the field.
     */
    private String DOB;
    private String FName;
    private String FatherName;
    private String FullName;
    private String Gender;
    /**
     * IsSuccess and Message sit on the same object as the profile data rather than in a separate
     * wrapper, so one instance carries both the status and the record.
     */
    private String IsSuccess;
    private String LName;
    private String MName;
    private String Message;
    private String MotherName;
    private String MotherTongue;
    private String Nationality;
    /**
     * The Phy fields hold physical data as text, so a height such as "150" must be parsed before
     * arithmetic; String compareTo would place "90" after "150" because it compares characters.
     */
    private String PhyBloodGroup;
    private String PhyEyeSightLeft;
    private String PhyEyeSightRight;
    private String PhyHeight;
    private String PhyMouthClean;
    private String PhyTeethClean;
    private String PhyWeight;
    private String PhysicallyChallenged;
    private String Prefix;
    private String ProfilePic;
    private String RegEmail;
    private String RegMobile;
    private String RegistrationDate;
    private String RegistrationNo;
    private String Religion;
    private String RenewalDate;
    private String UserID;
    private String UserType;


    /**
     * Takes 36 Strings by position, so a misplaced argument moves a value into the wrong field
     * without a compile error. For example, leaving out companyName makes the count 35 and fails
     * to compile, but passing fatherName and motherName swapped compiles. Nulls are stored as
     * given.
     */
    public ProfileResponse(String aboutUs, String academicYear, String caste, String casteCategory, String challengedDescr, String companyName, String DOB, String FName, String fatherName, String fullName, String gender, String isSuccess, String LName, String MName, String message, String motherName, String motherTongue, String nationality, String phyBloodGroup, String phyEyeSightLeft, String phyEyeSightRight, String phyHeight, String phyMouthClean, String phyTeethClean, String phyWeight, String physicallyChallenged, String prefix, String profilePic, String regEmail, String regMobile, String registrationDate, String registrationNo, String religion, String renewalDate, String userID, String userType)
    {
        AboutUs = aboutUs;
        AcademicYear = academicYear;
        Caste = caste;
        CasteCategory = casteCategory;
        ChallengedDescr = challengedDescr;
        CompanyName = companyName;
        // Without this., DOB = DOB would assign the parameter to itself and leave the field null,
        // since the field has no initializer.
        this.DOB = DOB;
        this.FName = FName;
        FatherName = fatherName;
        FullName = fullName;
        Gender = gender;
        IsSuccess = isSuccess;
        this.LName = LName;
        this.MName = MName;
        Message = message;
        MotherName = motherName;
        MotherTongue = motherTongue;
        Nationality = nationality;
        PhyBloodGroup = phyBloodGroup;
        PhyEyeSightLeft = phyEyeSightLeft;
        PhyEyeSightRight = phyEyeSightRight;
        PhyHeight = phyHeight;
        PhyMouthClean = phyMouthClean;
        PhyTeethClean = phyTeethClean;
        PhyWeight = phyWeight;
        PhysicallyChallenged = physicallyChallenged;
        Prefix = prefix;
        ProfilePic = profilePic;
        RegEmail = regEmail;
        RegMobile = regMobile;
        RegistrationDate = registrationDate;
        RegistrationNo = registrationNo;
        Religion = religion;
        RenewalDate = renewalDate;
        UserID = userID;
        UserType = userType;
    }

    /**
     * Gives all 36 fields "" so no getter returns null on a new instance. Unlike the full
     * constructor, none of these assignments needs this., because no parameter shadows the fields.
     */
    public ProfileResponse()
    {
        AboutUs = "";
        AcademicYear = "";
        Caste = "";
        CasteCategory = "";
        ChallengedDescr = "";
        CompanyName = "";
        DOB = "";
        FName = "";
        FatherName = "";
        FullName = "";
        Gender = "";
        IsSuccess = "";
        LName = "";
        MName = "";
        Message = "";
        MotherName = "";
        MotherTongue = "";
        Nationality = "";
        PhyBloodGroup = "";
        PhyEyeSightLeft = "";
        PhyEyeSightRight = "";
        PhyHeight = "";
        PhyMouthClean = "";
        PhyTeethClean = "";
        PhyWeight = "";
        PhysicallyChallenged = "";
        Prefix = "";
        ProfilePic = "";
        RegEmail = "";
        RegMobile = "";
        RegistrationDate = "";
        RegistrationNo = "";
        Religion = "";
        RenewalDate = "";
        UserID = "";
        UserType = "";
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String caste) {
        Caste = caste;
    }

    public String getCasteCategory() {
        return CasteCategory;
    }

    public void setCasteCategory(String casteCategory) {
        CasteCategory = casteCategory;
    }

    /**
     * Returns ChallengedDescr as stored; nothing ties it to PhysicallyChallenged, so one can be
     * set without the other.
     */
    public String getChallengedDescr() {
        return ChallengedDescr;
    }

    public void setChallengedDescr(String challengedDescr) {
        ChallengedDescr = challengedDescr;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * this. is required here: with a bare DOB = DOB the call would change nothing, and the field
     * would keep its earlier value, such as "" from the no-arg constructor.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getFName() {
        return FName;
    }

    /**
     * Same shadowing as setDOB; the LName and MName setters below rely on this. in the same way.
     */
    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    /**
     * FullName is stored on its own and is not recomputed when setFName, setMName or setLName
     * change the parts, so after a name part changes getFullName still returns the earlier value
     * until setFullName is called.
     */
    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getMName() {
        return MName;
    }

    public void setMName(String MName) {
        this.MName = MName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getMotherTongue() {
        return MotherTongue;
    }

    public void setMotherTongue(String motherTongue) {
        MotherTongue = motherTongue;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPhyBloodGroup() {
        return PhyBloodGroup;
    }

    public void setPhyBloodGroup(String phyBloodGroup) {
        PhyBloodGroup = phyBloodGroup;
    }

    public String getPhyEyeSightLeft() {
        return PhyEyeSightLeft;
    }

    public void setPhyEyeSightLeft(String phyEyeSightLeft) {
        PhyEyeSightLeft = phyEyeSightLeft;
    }

    public String getPhyEyeSightRight() {
        return PhyEyeSightRight;
    }

    public void setPhyEyeSightRight(String phyEyeSightRight) {
        PhyEyeSightRight = phyEyeSightRight;
    }

    public String getPhyHeight() {
        return PhyHeight;
    }

    public void setPhyHeight(String phyHeight) {
        PhyHeight = phyHeight;
    }

    public String getPhyMouthClean() {
        return PhyMouthClean;
    }

    public void setPhyMouthClean(String phyMouthClean) {
        PhyMouthClean = phyMouthClean;
    }

    public String getPhyTeethClean() {
        return PhyTeethClean;
    }

    public void setPhyTeethClean(String phyTeethClean) {
        PhyTeethClean = phyTeethClean;
    }

    public String getPhyWeight() {
        return PhyWeight;
    }

    public void setPhyWeight(String phyWeight) {
        PhyWeight = phyWeight;
    }

    public String getPhysicallyChallenged() {
        return PhysicallyChallenged;
    }

    public void setPhysicallyChallenged(String physicallyChallenged) {
        PhysicallyChallenged = physicallyChallenged;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getRegEmail() {
        return RegEmail;
    }

    public void setRegEmail(String regEmail) {
        RegEmail = regEmail;
    }

    public String getRegMobile() {
        return RegMobile;
    }

    public void setRegMobile(String regMobile) {
        RegMobile = regMobile;
    }

    /**
     * RegistrationDate and RenewalDate are plain text, and no order between them is checked or
     * kept.
     */
    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getRenewalDate() {
        return RenewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        RenewalDate = renewalDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
