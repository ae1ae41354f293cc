/*
 * Turns a JSON array of alert messages into AlertMsgListResponse objects. parseJSON first runs the
 * shared Parser.parseForError check, which sets the inherited isError and errorMessage fields.
 * Only if that check passes is the text read as an array, with each element copied key by key into
 * a new list. Callers read that list through getAlertMsgListResponseObject after parseJSON returns
 * normally.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.AlertMsgListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertMsgListRequestParser extends Parser {
	private ArrayList<AlertMsgListResponse> alertMsgListResponse;
    
    private String status = "";

    public AlertMsgListRequestParser() {
    }

/**
 * Overridden only to widen access from protected to public; the result reflects the last parse
 * call.
 */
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
			alertMsgListResponse = new ArrayList<AlertMsgListResponse>();

			try {
				
				// A response that starts with "{" passes parseForError but fails here, because an
				// array is required; the catch reports it as an ErrorResponseException.
				JSONArray jsonArray = new JSONArray(JSONResponse);
				
				for(int i=0;i<jsonArray.length();i++)
				{
					AlertMsgListResponse ObjAlertMsgListResponse = new AlertMsgListResponse();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					
					// Every key must be present on every element; one missing key aborts the whole
					// parse, and the catch rewraps its message.
					ObjAlertMsgListResponse.setFileStorageID(jsonObj.getString("FileStorageIDs"));
					ObjAlertMsgListResponse.setIsSuccess(jsonObj.getString("IsSuccess"));
					ObjAlertMsgListResponse.setMessage(jsonObj.getString("Message"));
					ObjAlertMsgListResponse.setMsgDate(jsonObj.getString("MsgDate"));
					ObjAlertMsgListResponse.setMsgID(jsonObj.getString("MsgID"));
					ObjAlertMsgListResponse.setNotificationMsg(jsonObj.getString("NotificationMsg"));
					ObjAlertMsgListResponse.setSenderID(jsonObj.getString("SenderID"));
					ObjAlertMsgListResponse.setSenderName(jsonObj.getString("SenderName"));
					ObjAlertMsgListResponse.setSenderType(jsonObj.getString("SenderType"));
					alertMsgListResponse.add(ObjAlertMsgListResponse);
				}
				
				
			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

    public String getStatus() {
        return this.status;
    }
    
    /**
     * Null until a parse passes the error check; a failure inside the loop leaves the entries read
     * so far.
     */
    public ArrayList<AlertMsgListResponse> getAlertMsgListResponseObject() {
        return this.alertMsgListResponse;
    }
}
