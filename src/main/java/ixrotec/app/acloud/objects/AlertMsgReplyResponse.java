/*
 * Holds eight String fields for a message and its sender: id, date, message text, notification
 * text, sender id, name and type, plus a success flag and message. It has the same fields as
 * AlertMsgListResponse except FileStorageID. The two types share no supertype, so neither can
 * stand in for the other where one is expected.
 */
package ixrotec.app.acloud.objects;

public class AlertMsgReplyResponse
{
    /**
     * IsSuccess is a String rather than a boolean, so a check on it uses equals and is
     * case-sensitive; == would compare references instead of text.
     */
    private String IsSuccess;
    private String Message;
    private String MsgDate;
    private String MsgID;
    private String NotificationMsg;
    private String SenderID;
    private String SenderName;
    private String SenderType;

    public AlertMsgReplyResponse(String isSuccess, String message, String msgDate, String msgID, String notificationMsg, String senderID, String senderName, String senderType)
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
     * Sets each field to "" so getters never return null unless null is later passed to a setter.
     */
    public AlertMsgReplyResponse()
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
