/*
 * Carries one student's summary counters, covering attendance, exams, homework, remarks, tasks and
 * achievements, plus a success flag and message, all held as Strings. Values arrive through the
 * full constructor or the setters and leave only through the getters. Nothing is summed, parsed or
 * checked here.
 */
package ixrotec.app.acloud.objects;

public class StudentStatsResponse {

	/**
	 * Counters are Strings, not numbers, so a caller doing arithmetic must parse them.
	 * Integer.parseInt on the empty string left by the no-argument constructor throws
	 * NumberFormatException, so handle empty as a separate case.
	 */
	private String Achievements;
	private String Attendence_Anbsent;
	private String Attendence_Present;
	private String Exam_Failed;
	private String Exam_Passed;
	private String Homework_Done;
	private String Homework_Notdone;
	private String IsSuccess;
	private String Message;
	private String Remarks_Negative;
	private String Remarks_Positive;
	private String Tasks_Done;
	private String Tasks_Pending;

	/**
	 * The 13 parameters follow the alphabetical order of the field names, which keeps each pair in
	 * a fixed order: exam_Failed comes 4th and exam_Passed 5th. Passing passed before failed still
	 * compiles and swaps the two counts. Each argument, null included, is stored unchanged.
	 */
	public StudentStatsResponse(String achievements, String attendence_Anbsent,
								String attendence_Present, String exam_Failed, String exam_Passed,
								String homework_Done, String homework_Notdone, String isSuccess,
								String message, String remarks_Negative, String remarks_Positive,
								String tasks_Done, String tasks_Pending) {
		super();
		Achievements = achievements;
		Attendence_Anbsent = attendence_Anbsent;
		Attendence_Present = attendence_Present;
		Exam_Failed = exam_Failed;
		Exam_Passed = exam_Passed;
		Homework_Done = homework_Done;
		Homework_Notdone = homework_Notdone;
		IsSuccess = isSuccess;
		Message = message;
		Remarks_Negative = remarks_Negative;
		Remarks_Positive = remarks_Positive;
		Tasks_Done = tasks_Done;
		Tasks_Pending = tasks_Pending;
	}
	
	/**
	 * Starts every field as an empty string so no getter on a fresh object returns null.
	 */
	public StudentStatsResponse() {
		super();
		Achievements = "";
		Attendence_Anbsent = "";
		Attendence_Present = "";
		Exam_Failed = "";
		Exam_Passed = "";
		Homework_Done = "";
		Homework_Notdone = "";
		IsSuccess = "";
		Message = "";
		Remarks_Negative = "";
		Remarks_Positive = "";
		Tasks_Done = "";
		Tasks_Pending = "";
	}

	/**
	 * Accessors move the reference straight in or out with no checks. A setter accepts null or a
	 * non-numeric string, and the next getter returns it as is.
	 */
	public String getAchievements() {
		return Achievements;
	}
	public void setAchievements(String achievements) {
		Achievements = achievements;
	}
	public String getAttendence_Anbsent() {
		return Attendence_Anbsent;
	}
	public void setAttendence_Anbsent(String attendence_Anbsent) {
		Attendence_Anbsent = attendence_Anbsent;
	}
	public String getAttendence_Present() {
		return Attendence_Present;
	}
	public void setAttendence_Present(String attendence_Present) {
		Attendence_Present = attendence_Present;
	}
	public String getExam_Failed() {
		return Exam_Failed;
	}
	public void setExam_Failed(String exam_Failed) {
		Exam_Failed = exam_Failed;
	}
	public String getExam_Passed() {
		return Exam_Passed;
	}
	public void setExam_Passed(String exam_Passed) {
		Exam_Passed = exam_Passed;
	}
	public String getHomework_Done() {
		return Homework_Done;
	}
	public void setHomework_Done(String homework_Done) {
		Homework_Done = homework_Done;
	}
	public String getHomework_Notdone() {
		return Homework_Notdone;
	}
	public void setHomework_Notdone(String homework_Notdone) {
		Homework_Notdone = homework_Notdone;
	}
	public String getIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getRemarks_Negative() {
		return Remarks_Negative;
	}
	public void setRemarks_Negative(String remarks_Negative) {
		Remarks_Negative = remarks_Negative;
	}
	public String getRemarks_Positive() {
		return Remarks_Positive;
	}
	public void setRemarks_Positive(String remarks_Positive) {
		Remarks_Positive = remarks_Positive;
	}
	public String getTasks_Done() {
		return Tasks_Done;
	}
	public void setTasks_Done(String tasks_Done) {
		Tasks_Done = tasks_Done;
	}
	public String getTasks_Pending() {
		return Tasks_Pending;
	}
	public void setTasks_Pending(String tasks_Pending) {
		Tasks_Pending = tasks_Pending;
	}

}
