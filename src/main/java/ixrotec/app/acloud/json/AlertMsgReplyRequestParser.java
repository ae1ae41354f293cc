/*
 * Parses the single JSON object returned after replying to an alert message into one
 * AlertMsgReplyResponse, held in a one-element list. parseForError runs first and sets the
 * inherited error fields. The object's success flag is then checked before its fields are copied.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.AlertMsgReplyResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class AlertMsgReplyRequestParser extends Parser {
	private ArrayList<AlertMsgReplyResponse> alertMsgReplyResponse;
    
    private String status = "";

    public AlertMsgReplyRequestParser() {
    }

@Override
public boolean isError() {
	return super.isError();
}

@Override
public String getErrorMessage() {
	return super.getErrorMessage();
}

@Override
	public void parseJSON(String JSONResponse) throws ErrorResponseException {
		parseForError(JSONResponse);
		if (isError) {
			throw new ErrorResponseException(errorMessage);
		} else {
			alertMsgReplyResponse = new ArrayList<AlertMsgReplyResponse>();

			try {
				
				AlertMsgReplyResponse ObjAlertMsgReplyResponse = new AlertMsgReplyResponse();
				JSONObject jsonObj = new JSONObject(JSONResponse);
				
				// The comparison ignores case, so "False" or "FALSE" also counts as failure, and
				// the server's Message becomes the exception text. The catch below catches that
				// exception too and rewraps it with the same message.
				if(jsonObj.getString("IsSuccess").toLowerCase().equals("false")) {
					throw new ErrorResponseException(jsonObj.getString("Message"));
				}
					ObjAlertMsgReplyResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
					ObjAlertMsgReplyResponse.setMessage(jsonObj.getString("Message"));
					ObjAlertMsgReplyResponse.setMsgDate(jsonObj.getString("MsgDate"));
					ObjAlertMsgReplyResponse.setMsgID(jsonObj.getString("MsgID"));
					ObjAlertMsgReplyResponse.setNotificationMsg(jsonObj.getString("NotificationMsg"));
					ObjAlertMsgReplyResponse.setSenderID(jsonObj.getString("SenderID"));
					ObjAlertMsgReplyResponse.setSenderName(jsonObj.getString("SenderName"));
					ObjAlertMsgReplyResponse.setSenderType(jsonObj.getString("SenderType"));
					alertMsgReplyResponse.add(ObjAlertMsgReplyResponse);
			
				
			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

    public String getStatus() {
        return this.status;
    }
    
    /**
     * Null until a parse passes the error check; otherwise it holds at most one entry.
     */
    public ArrayList<AlertMsgReplyResponse> getAlertMsgReplyResponseObject() {
        return this.alertMsgReplyResponse;
    }
}
