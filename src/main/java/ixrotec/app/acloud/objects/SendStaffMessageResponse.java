/*
 * Holds a message record as eight Strings: message id, date, text and notification text, the
 * sender's id, name and type, and a success flag with its message. Its fields, constructors and
 * accessors match AlertMsgReplyResponse one for one, yet the types are unrelated, so a value of
 * one cannot be passed where the other is expected.
 */
package ixrotec.app.acloud.objects;

public class SendStaffMessageResponse
{
    private String IsSuccess;
    private String Message;
    private String MsgDate;
    private String MsgID;
    private String NotificationMsg;
    private String SenderID;
    private String SenderName;
    private String SenderType;

    /**
     * Arguments map to fields by position; msgDate and msgID, for instance, are both Strings, so
     * passing them in the wrong order compiles and swaps the values.
     */
    public SendStaffMessageResponse(String isSuccess, String message, String msgDate, String msgID, String notificationMsg, String senderID, String senderName, String senderType)
    {
        IsSuccess = isSuccess;
        Message = message;
        MsgDate = msgDate;
        MsgID = msgID;
        NotificationMsg = notificationMsg;
        SenderID = senderID;
        SenderName = senderName;
        SenderType = senderType;
    }

    /**
     * Every field begins as "" instead of null, so a getter result on a new object can be used
     * with String methods without a null check.
     */
    public SendStaffMessageResponse()
    {
        IsSuccess = "";
        Message = "";
        MsgDate = "";
        MsgID = "";
        NotificationMsg = "";
        SenderID = "";
        SenderName = "";
        SenderType = "";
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

    public String getMsgDate() {
        return MsgDate;
    }

    public void setMsgDate(String msgDate) {
        MsgDate = msgDate;
    }

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String msgID) {
        MsgID = msgID;
    }

    public String getNotificationMsg() {
        return NotificationMsg;
    }

    public void setNotificationMsg(String notificationMsg) {
        NotificationMsg = notificationMsg;
    }

    public String getSenderID() {
        return SenderID;
    }

    public void setSenderID(String senderID) {
        SenderID = senderID;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getSenderType() {
        return SenderType;
    }

    public void setSenderType(String senderType) {
        SenderType = senderType;
    }
}
