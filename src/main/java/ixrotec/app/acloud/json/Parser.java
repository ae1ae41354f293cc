/*
 * Base class for the response parsers. Subclasses call parseForError or parseForXMLError first,
 * then read the protected isError and errorMessage fields that the call sets. Both checks assign
 * both fields on every call, so results never carry over between parses.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;

abstract public class Parser {
    protected boolean isError = false;
    protected String errorMessage = "";

    protected boolean isError() {
        return this.isError;
    }

    protected String getErrorMessage() {
        return this.errorMessage;
    }

    Parser() {

    }

    abstract public void parseJSON(String JSONResponse) throws ErrorResponseException;

    protected void parseForError(String jsonResponse) {
    	
    	Logger.debugE(jsonResponse.indexOf("{")+"|"+jsonResponse.indexOf("[")+"|"+jsonResponse.indexOf("[]"));
        // valid only if the response starts with an object or a non-empty array
        if((jsonResponse.indexOf("{") ==0 || jsonResponse.indexOf("[") == 0) && jsonResponse.indexOf("[]") != 0) {
            this.isError = false;
            this.errorMessage = "";
        } else {
            this.isError = true;
            this.errorMessage = "Data not available";
        }
    }

    protected void parseForXMLError(String xmlResponse) {
        if(xmlResponse.contains("<error>")) {
            this.isError = true;
            this.errorMessage = this.getTag(xmlResponse, "errordesc");
        } else {
            this.isError = false;
            this.errorMessage = "";
        }
    }

    protected String getTag(String XMLString, String tag) {

        // Matches only a start tag that carries exactly the fixed xmlns attribute written here;
        // the text between it and the first closing tag is returned trimmed.
        String startTag = "<"+tag+" xmlns=\"www.acloud.in\">";
        String endTag = "</"+tag+">";
        String message = XMLString.substring(XMLString.indexOf(startTag)+ startTag.length(),XMLString.indexOf(endTag));          	
        return message.trim();
    }

}
