/*
 * Holds one record of nine String fields: a message's id, date, body text and notification text,
 * its sender's id, name and type, a file storage id, and a success flag with its message. Either
 * constructor fills every field. After that, each getter returns whatever the matching setter or
 * constructor last stored, with no parsing, checks or shared state.
 */
package ixrotec.app.acloud.objects;

/**
 * No equals, hashCode or toString is overridden, so two instances holding the same strings are
 * still unequal and print as the class name plus a hash.
 */
public class AlertMsgListResponse
{
    private String FileStorageID;
    private String IsSuccess;
    private String Message;
    private String MsgDate;
    private String MsgID;
    private String NotificationMsg;
    private String SenderID;
    private String SenderName;
    private String SenderType;

    /**
     * All nine parameters are Strings in the same order as the fields, so swapped arguments, such
     * as senderName passed as senderID, compile without error; null is stored as given.
     */
    public AlertMsgListResponse(String fileStorageID, String isSuccess, String message, String msgDate, String msgID, String notificationMsg, String senderID, String senderName, String senderType)
    {
        FileStorageID = fileStorageID;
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
     * Starts every field at "" rather than null, so getters on a fresh instance can be used with
     * String methods without a null check.
     */
    public AlertMsgListResponse()
    {
        FileStorageID = "";
        IsSuccess = "";
        Message = "";
        MsgDate = "";
        MsgID = "";
        NotificationMsg = "";
        SenderID = "";
        SenderName = "";
        SenderType = "";
    }


    public String getFileStorageID() {
        return FileStorageID;
    }

    public void setFileStorageID(String fileStorageID) {
        FileStorageID = fileStorageID;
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
