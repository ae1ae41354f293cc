/*
 * Shared string constants: message labels, user-facing texts and key names such as
 * EntityCombMasterID, which TransportActivity uses as a preference key. Except for MessageCounter,
 * every field is a final String.
 */
package ixrotec.app.acloud.config;

public class Constants {
	/**
	 * Short labels for the error, alert, warning, success and info message kinds.
	 */
	public final static String errorMsg = "Error";
	public final static String problemMsg = "Alert";
	public final static String warningMsg = "Warning";
	public final static String successMsg = "Success";
	public final static String info = "Info";
	
	/**
	 * storagePath is an absolute path with a trailing slash, so a file name can be appended to it
	 * directly.
	 */
	public final static String instituteName = "Institute Name";
	public final static String storagePath = "/sdcard/aCloud/";
	public final static String userID = "User ID";
	public final static String userName = "User Name";

	public final static String password = "Password";
	public final static String studentName = "Student Name";
	public final static String userType = "User Type";
	public final static String userToken = "User Token";
	public final static String isFirst = "First Time Login";
	public final static String gcmenabled = "GCM Enabled";
	public final static String year = "Academic Year";
	
	public final static String usernamemissingMsg = "Username can not be empty";
	public final static String passwordmissingMsg = "Password can not be empty";
	public final static String loginSuccess = "Login Successful";
	
	public final static String saveCredentialMsg = "Credentials saved successfully";
	public final static String saveSettingMsg = "Settings saved successfully";

	//---------------Possible values for School
	public final static String SchoolUserMasterID = "SchoolUserMasterID";
	/**
	 * Each value equals its field name, so the constant and the stored key text match.
	 */
	public final static String SchoolUserTypeId = "SchoolUserTypeId";
	public final static String UserMasterID = "UserMasterID";
	public final static String EntityCombMasterID = "EntityCombMasterID";
	public final static String ParentEntityCombMasterID = "ParentEntityCombMasterID";
	public final static String DivisionID = "DivisionID";
	public final static String AcYearID = "AcYearID";
	public final static String AcademicYearEndDate = "AcademicYearEndDate";
	public final static String AcademicYearStartDate = "AcademicYearStartDate";
	public final static String AdminAcCombID = "AdminAcCombID";
	public final static String AdminAcYearID = "AdminAcYearID";
	/**
	 * This is the only mutable field: a static int that starts at 0 and is shared by every caller
	 * in the process.
	 */
	public static int MessageCounter=0;
	public final static String InstAcCombID = "InstAcCombID";
	
	//---------------Possible values for Student
	public final static String StudentUserMasterID = "StudentUserMasterID";
	public final static String StudentUserTypeId = "StudentUserTypeId";
	
}
