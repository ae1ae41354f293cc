/*
 * Holds one reminder's name, type, description and date, plus the success flag and message of the
 * reply it came in.
 */
package ixrotec.app.acloud.objects;

/**
 * Carries one task reminder of the student.
 */
public class TaskReminderResponse
{
    /**
     * IsSuccess is a string, so callers compare its text rather than test a boolean.
     */
    private String IsSuccess;
    private String Message;
    /**
     * TaskDate is kept as text, not parsed into a date.
     */
    private String TaskDate;
    private String TaskDescription;
    private String TaskName;
    private String TaskType;

    /**
     * Every field starts as an empty string, so one the reply leaves out reads back as "" rather
     * than null.
     */
    public TaskReminderResponse()
    {
        IsSuccess = "";
        Message = "";
        TaskDate = "";
        TaskDescription = "";
        TaskName = "";
        TaskType = "";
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

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }
}
