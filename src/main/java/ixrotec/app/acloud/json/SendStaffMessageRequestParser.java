/*
 * Reads the server's reply to sending a staff message, a single JSON object, into one
 * SendStaffMessageResponse held in a list. After the inherited error check passes, an IsSuccess of
 * false in any letter case aborts with the server's Message. Otherwise the message ID, date,
 * sender details and notification text are copied as strings.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.SendStaffMessageResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendStaffMessageRequestParser extends Parser {

    private ArrayList<SendStaffMessageResponse> sendStaffMessageResponse;
    private String status = "";

    @Override
    public boolean isError() {
        return super.isError();
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public SendStaffMessageRequestParser() {

    }

    @Override
    public void parseJSON(String JSONResponse) throws ErrorResponseException {
        parseForError(JSONResponse);
        if (isError()) {
            throw new ErrorResponseException(getErrorMessage());
        }

        // The list is reset on every call, so after a failed parse the getter returns an empty
        // list instead of the previous reply.
        sendStaffMessageResponse = new ArrayList<SendStaffMessageResponse>();
        try {
            SendStaffMessageResponse ObjSendStaffMessageResponse = new SendStaffMessageResponse();
            JSONObject jsonObj = new JSONObject(JSONResponse);

            // The ErrorResponseException thrown here is itself caught below and wrapped again with
            // the same message, so callers see only the Message text.
            if (jsonObj.getString("IsSuccess").toLowerCase().equals("false")) {
                throw new ErrorResponseException(jsonObj.getString("Message"));
            }
            ObjSendStaffMessageResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
            ObjSendStaffMessageResponse.setMessage(jsonObj.getString("Message"));
            ObjSendStaffMessageResponse.setMsgDate(jsonObj.getString("MsgDate"));
            ObjSendStaffMessageResponse.setMsgID(jsonObj.getString("MsgID"));
            ObjSendStaffMessageResponse.setNotificationMsg(jsonObj.getString("NotificationMsg"));
            ObjSendStaffMessageResponse.setSenderID(jsonObj.getString("SenderID"));
            ObjSendStaffMessageResponse.setSenderName(jsonObj.getString("SenderName"));
            ObjSendStaffMessageResponse.setSenderType(jsonObj.getString("SenderType"));
            sendStaffMessageResponse.add(ObjSendStaffMessageResponse);

        } catch (Exception e) {
            throw new ErrorResponseException(e.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Holds one entry after a successful parse, is empty after a failed one, and is null before
     * any call.
     */
    public ArrayList<SendStaffMessageResponse> getSendStaffMessageResponseObject() {
        return sendStaffMessageResponse;
    }
}
