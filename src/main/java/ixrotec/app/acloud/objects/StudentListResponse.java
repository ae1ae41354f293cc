/*
 * Holds one student's profile record as plain String fields, together with a success flag and
 * message, for code that builds or reads it through the constructors and accessors. The 21 private
 * fields are filled by one of two constructors and then read or replaced through matching getters
 * and setters. The 14 public identifier fields are reached only by direct field access. No value
 * is parsed, checked or derived: dates, flags and identifiers all stay as the strings given.
 */
package ixrotec.app.acloud.objects;

public class StudentListResponse {

	/**
	 * Every private field is a String, including the date of birth and the IsCurrent and IsSuccess
	 * flags, so callers compare or parse them themselves. No rule between fields is enforced.
	 */
	private String AcademicYear;
	private String CompanyName;
	private String DOB;
	private String FName;
	private String FatherName;
	private String FullName;
	private String Gender;
	private String InstituteName;
	private String IsCurrent;
	private String IsSuccess;
	private String LName;
	private String MName;
	private String Message;
	private String MotherName;
	private String PhyBloodGroup;
	private String Prefix;
	private String ProfilePic;
	private String RegEmail;
	private String RegMobile;
	private String UserID;
	private String UserType;
	/**
	 * Neither constructor assigns these public fields and they have no getters or setters, so they
	 * stay null until code writes them directly. Check for null before calling methods on them.
	 */
	public String DivisionID;
	public String ParentEntityCombMasterID;
	public String EntityCombMasterID;
	public String SchoolUserMasterID;
	public String StudentUserMasterID;
	public String InstAcCombID;
	public String AdminAcCombID;
	public String AcYearID;
	public String AdminAcYearID;
	public String SchoolUserTypeId;
	public String StudentUserTypeId;
	public String AcademicYearStartDate;
	public String AcademicYearEndDate;
	public String UserMasterID;

	/**
	 * Arguments are matched by position in the alphabetical order of the field names, and every
	 * one is a String. Swapping two, such as fName (4th) and lName (11th), still compiles and
	 * silently stores each in the other's field. Null arguments are stored as given.
	 */
	public StudentListResponse(String academicYear, String companyName, String dOB,
							   String fName, String fatherName, String fullName, String gender,
							   String instituteName, String isCurrent, String isSuccess, String lName,
							   String mName, String message, String motherName,
							   String phyBloodGroup, String prefix, String profilePic, String regEmail,
							   String regMobile, String userID, String userType) {
		super();
		AcademicYear = academicYear;
		CompanyName = companyName;
		DOB = dOB;
		FName = fName;
		FatherName = fatherName;
		FullName = fullName;
		Gender = gender;
		InstituteName = instituteName;
		IsCurrent = isCurrent;
		IsSuccess = isSuccess;
		LName = lName;
		MName = mName;
		Message = message;
		MotherName = motherName;
		PhyBloodGroup = phyBloodGroup;
		Prefix = prefix;
		ProfilePic = profilePic;
		RegEmail = regEmail;
		RegMobile = regMobile;
		UserID = userID;
		UserType = userType;
	}

	/**
	 * Sets each private field to an empty string so its getter returns "" rather than null on a
	 * fresh object. The public identifier fields are not touched and remain null.
	 */
	public StudentListResponse() {
		super();
		this.AcademicYear = "";
		this.CompanyName = "";
		this.DOB = "";
		this.FName = "";
		this.FatherName = "";
		this.FullName = "";
		this.Gender= "";
		this.InstituteName = "";
		this.IsCurrent = "";
		this.IsSuccess= "";
		this.LName = "";
		this.MName = "";
		this.Message = "";
		this.MotherName= "";
		this.PhyBloodGroup = "";
		this.Prefix= "";
		this.ProfilePic = "";
		this.RegEmail = "";
		this.RegMobile= "";
		this.UserID = "";
		this.UserType = "";
	}

	/**
	 * Getters return the stored reference and setters replace it with no validation. A setter
	 * given null makes the matching getter return null, even on an object built with the
	 * no-argument constructor.
	 */
	public String getAcademicYear() {
		return AcademicYear;
	}

	public void setAcademicYear(String academicYear) {
		AcademicYear = academicYear;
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

	public void setDOB(String dOB) {
		DOB = dOB;
	}

	public String getFName() {
		return FName;
	}

	public void setFName(String fName) {
		FName = fName;
	}

	public String getFatherName() {
		return FatherName;
	}

	public void setFatherName(String fatherName) {
		FatherName = fatherName;
	}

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

	public String getInstituteName() {
		return InstituteName;
	}

	public void setInstituteName(String instituteName) {
		InstituteName = instituteName;
	}

	public String getIsCurrent() {
		return IsCurrent;
	}

	public void setIsCurrent(String isCurrent) {
		IsCurrent = isCurrent;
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

	public void setLName(String lName) {
		LName = lName;
	}

	public String getMName() {
		return MName;
	}

	public void setMName(String mName) {
		MName = mName;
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

	public String getPhyBloodGroup() {
		return PhyBloodGroup;
	}

	public void setPhyBloodGroup(String phyBloodGroup) {
		PhyBloodGroup = phyBloodGroup;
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
