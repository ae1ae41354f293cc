/*
 * Reads file attachment data (bytes, name and type, all as strings) from either a JSON object or
 * an XML document into FileBytesResponse objects. parseJSON uses Parser.parseForError and yields
 * one entry. parseXML uses parseForXMLError and yields one entry per attachment element. Both
 * methods set the inherited isError before checking it, and both replace the list that
 * getFileBytesResponseObject returns.
 */
package ixrotec.app.acloud.json;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.FileBytesResponse;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FileBytesParser extends Parser {
	private ArrayList<FileBytesResponse> fileBytesResponse;

	private String status = "";

	public FileBytesParser() {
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
			fileBytesResponse = new ArrayList<FileBytesResponse>();

			try {

				FileBytesResponse ObjFileBytesResponse = new FileBytesResponse();
				JSONObject jsonObj = new JSONObject(JSONResponse);

				// All three keys must be present; otherwise the catch reports the missing one as
				// an ErrorResponseException.
				ObjFileBytesResponse.setFileBytes(jsonObj
						.getString("FileBytes"));
				ObjFileBytesResponse
						.setFileName(jsonObj.getString("FileName"));
				ObjFileBytesResponse
						.setFileType(jsonObj.getString("FileType"));
				fileBytesResponse.add(ObjFileBytesResponse);

			} catch (Exception e) {
				throw new ErrorResponseException(e.getMessage());
			}
		}

	}

	public void parseXML(String XMLResponse) throws ErrorResponseException {
		parseForXMLError(XMLResponse);
		if (isError) {
			throw new ErrorResponseException(errorMessage);
		} else {
			fileBytesResponse = new ArrayList<FileBytesResponse>();

			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				try {
					// Makes the parser reject any document that declares a DOCTYPE, so no DTD or
					// external entity is loaded.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// feature not supported by every parser implementation
				}
				DocumentBuilder db;

				db = dbf.newDocumentBuilder();

				InputSource is = new InputSource();

				is.setCharacterStream(new StringReader(XMLResponse));
				Document doc = db.parse(is);

				// Produces one FileBytesResponse per clsFileAttachmentForXML element, in document
				// order; if there are no such elements, the list is empty.
				NodeList nodes = doc
						.getElementsByTagName("clsFileAttachmentForXML");
				for (int i = 0; i < nodes.getLength(); i++) {
					FileBytesResponse ObjFileBytesResponse = new FileBytesResponse();
					Element element = (Element) nodes.item(i);
					NodeList fileBytess = element
							.getElementsByTagName("FileBytes");
					// Each child lookup searches all descendants and takes the first match; a
					// missing child leaves that field unset instead of failing.
					if (fileBytess.getLength() != 0) {
						Element fileBytes = (Element) fileBytess.item(0);
						ObjFileBytesResponse
								.setFileBytes(getCharacterDataFromElement(fileBytes));
					}
					NodeList fileNames = element
							.getElementsByTagName("FileName");
					if (fileNames.getLength() != 0) {
						Element fileName = (Element) fileNames.item(0);
						ObjFileBytesResponse
								.setFileName(getCharacterDataFromElement(fileName));
					}
					NodeList fileTypes = element
							.getElementsByTagName("FileType");
					if (fileTypes.getLength() != 0) {
						Element fileType = (Element) fileTypes.item(0);
						ObjFileBytesResponse
								.setFileType(getCharacterDataFromElement(fileType));
					}
					
					fileBytesResponse.add(ObjFileBytesResponse);
				}

			} catch (Exception e) {
				// Unlike in parseJSON, failures here are only printed: no exception reaches the
				// caller, and the list keeps any entries added before the failure.
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Returns the text of the element's first child if that child is text or CDATA, and ""
	 * otherwise. For example, <FileName>a.pdf</FileName> gives "a.pdf", while <FileName/> or a
	 * first child that is an element gives "".
	 */
	private String getCharacterDataFromElement(Element line) {
		Node child = line.getFirstChild();
		String data = "";
		if(child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
		}
		return data;
	}

	public String getStatus() {
		return this.status;
	}

	public ArrayList<FileBytesResponse> getFileBytesResponseObject() {
		return this.fileBytesResponse;
	}
}
