/*
 * Stores the fields of one timetable row as plain text, together with a success flag and a message
 * carried in the same record. Every field is a String with a matching getter and setter, and no
 * method validates, converts or links one field to another, so callers get back exactly what they
 * put in. The no-argument constructor gives a record of empty strings for setters to fill, while
 * the full constructor sets all twenty-one fields in one call.
 */
package ixrotec.app.acloud.objects;

public class StudentTTResponse {


	/**
	 * Field names start with a capital letter, and their order here matches the full constructor's
	 * parameter order, so keep the two in step when adding or removing a field.
	 */
	private String	AcademicYear;
	private String	Division;
	private String 	EndTime;
	private String	FullName;
	/**
	 * IsSuccess is text rather than a boolean, so callers must compare its string content
	 * themselves; the empty value from the no-argument constructor is neither true nor false.
	 */
	private String	 IsSuccess;
	private String	 Medium;
	private String	 Message;
	/**
	 * PeriodNo and SubSrNo are strings, so compareTo orders them lexicographically and "10" sorts
	 * before "9"; parse them to numbers before sorting numerically.
	 */
	private String	 PeriodNo;
	private String	 PeriodType;
	private String	 SectionName;
	private String SemesterName;
	private String	ShortName;
	private String	Standard;
	/**
	 * StartTime and EndTime are unchecked strings with no format rule, so nothing here stops an
	 * EndTime that is earlier than its StartTime.
	 */
	private String	StartTime;
	private String	StreamName;
	private String	StreamShortName;
	private String SubSrNo;
	private String	SubjectName;
	private String	SyllabusName;
	private String	SyllabusShortName;
	private String	TimeTableDay;


	/**
	 * Stores the arguments in the order given, with no null or format check, and the argument
	 * named standrad fills the Standard field. Because every parameter is a String, swapping two
	 * adjacent arguments still compiles and silently mislabels the values.
	 */
	public StudentTTResponse(String academicYear, String division, String endTime, String fullName, String isSuccess, String medium, String message, String periodNo, String periodType, String sectionName, String semesterName, String shortName, String standrad, String startTime, String streamName, String streamShortName, String subSrNo, String subjectName, String syllabusName, String syllabusShortName, String timeTableDay) {
		AcademicYear = academicYear;
		Division = division;
		EndTime = endTime;
		FullName = fullName;
		IsSuccess = isSuccess;
		Medium = medium;
		Message = message;
		PeriodNo = periodNo;
		PeriodType = periodType;
		SectionName = sectionName;
		SemesterName = semesterName;
		ShortName = shortName;
		Standard = standrad;
		StartTime = startTime;
		StreamName = streamName;
		StreamShortName = streamShortName;
		SubSrNo = subSrNo;
		SubjectName = subjectName;
		SyllabusName = syllabusName;
		SyllabusShortName = syllabusShortName;
		TimeTableDay = timeTableDay;
	}

	/**
	 * Sets every field to the empty string, so each getter on a fresh object returns "" rather
	 * than null until a setter is given null.
	 */
	public StudentTTResponse() {
		AcademicYear = "";
		Division = "";
		EndTime = "";
		FullName = "";
		IsSuccess = "";
		Medium = "";
		Message = "";
		PeriodNo = "";
		PeriodType = "";
		SectionName = "";
		SemesterName = "";
		ShortName = "";
		Standard = "";
		StartTime = "";
		StreamName = "";
		StreamShortName = "";
		SubSrNo = "";
		SubjectName = "";
		SyllabusName = "";
		SyllabusShortName = "";
		TimeTableDay = "";
	}

	public String getAcademicYear() {
		return AcademicYear;
	}

	public void setAcademicYear(String academicYear) {
		AcademicYear = academicYear;
	}

	public String getDivision() {
		return Division;
	}

	public void setDivision(String division) {
		Division = division;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMedium() {
		return Medium;
	}

	public void setMedium(String medium) {
		Medium = medium;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getPeriodNo() {
		return PeriodNo;
	}

	public void setPeriodNo(String periodNo) {
		PeriodNo = periodNo;
	}

	public String getPeriodType() {
		return PeriodType;
	}

	public void setPeriodType(String periodType) {
		PeriodType = periodType;
	}

	public String getSectionName() {
		return SectionName;
	}

	public void setSectionName(String sectionName) {
		SectionName = sectionName;
	}

	public String getSemesterName() {
		return SemesterName;
	}

	public void setSemesterName(String semesterName) {
		SemesterName = semesterName;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public String getStandard() {
		return Standard;
	}

	/**
	 * Like every setter here, it accepts null or any text and does not bring back the empty-string
	 * default.
	 */
	public void setStandard(String standard) {
		Standard = standard;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getStreamName() {
		return StreamName;
	}

	public void setStreamName(String streamName) {
		StreamName = streamName;
	}

	public String getStreamShortName() {
		return StreamShortName;
	}

	public void setStreamShortName(String streamShortName) {
		StreamShortName = streamShortName;
	}

	public String getSubSrNo() {
		return SubSrNo;
	}

	public void setSubSrNo(String subSrNo) {
		SubSrNo = subSrNo;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getSyllabusName() {
		return SyllabusName;
	}

	public void setSyllabusName(String syllabusName) {
		SyllabusName = syllabusName;
	}

	public String getSyllabusShortName() {
		return SyllabusShortName;
	}

	public void setSyllabusShortName(String syllabusShortName) {
		SyllabusShortName = syllabusShortName;
	}

	public String getTimeTableDay() {
		return TimeTableDay;
	}

	public void setTimeTableDay(String timeTableDay) {
		TimeTableDay = timeTableDay;
	}

}
