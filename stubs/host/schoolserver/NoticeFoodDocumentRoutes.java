/*
 * Part of the school server stand-in (see SchoolServer): the paths of notices, food menus and documents.
 */
package schoolserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeFoodDocumentRoutes {

	/** The fields of a document row, academic or other, as the document screens read them. */
	private static final String[] DOCUMENT_FIELDS = { "ID", "DocMngId", "DocumentType", "DocumentName", "DocumentFileName",
			"DocumentExtension", "Description", "UploadDate", "ValidityStartDate", "ValidityEndDate", "SubjectName",
			"TopicName", "VisibleSts", "LinkSts", "FileType", "FontLink", "FontName" };

	static void register(final SchoolServer server) {
		// /NoticeList/{SchoolUserMasterID}/{UserType}: the school's notices for this kind of user.
		server.route("NoticeList", request -> rows(where(server, "notices", "SchoolUserMasterID", request.arg(0),
				"UserType", request.arg(1)), "Title", "Description"));
		// /FoodList/{SchoolUserMasterID}/{MealCategoryID}/{dd-MMM-yyyy}/{StudentUserMasterID}/{type}/{AcYearID}:
		// the dishes of that day and category, meal by meal.
		server.route("FoodList", request -> rows(where(server, "food_menus", "SchoolUserMasterID", request.arg(0),
				"MealCategoryID", request.arg(1), "PlanDate", request.arg(2)), "MealTypeId", "SectionID", "MealCategoryID",
				"PlanDate", "MealType", "BoardingCategory", "DishName", "SectionName"));
		// /DocumentSubjectList/{InstAcCombID}/{DivisionID}: the subjects with documents.
		server.route("DocumentSubjectList", request -> rows(where(server, "document_subjects", "InstAcCombID",
				request.arg(0), "DivisionID", request.arg(1)), "ID", "Topic"));
		// /DocumentList/{EntityCombMasterID}/{SchoolUserMasterID}/{SubjectID}/{StudentUserMasterID}/{DivisionID}/{AcYearID}
		server.route("DocumentList", request -> rows(where(server, "documents", "SubjectID", request.arg(2),
				"DivisionID", request.arg(4)), DOCUMENT_FIELDS));
		// /DocumentTypeList/{InstAcCombID}/{DivisionID}/{SchoolUserTypeId}/{SchoolUserMasterID}: the school's types.
		server.route("DocumentTypeList", request -> rows(where(server, "document_types", "SchoolUserMasterID",
				request.arg(3)), "DocumentTypeID", "DocumentType"));
		// /OtherDocumentList/{EntityCombMasterID}/{SchoolUserMasterID}/{DocumentTypeID}/{StudentUserMasterID}/{DivisionID}/{AcYearID}
		server.route("OtherDocumentList", request -> rows(where(server, "other_documents", "DocumentTypeID",
				request.arg(2), "DivisionID", request.arg(4)), DOCUMENT_FIELDS));
	}

	/** The records of a section whose fields equal the values, given as field, value, field, value... */
	private static JSONArray where(SchoolServer server, String section, String... fieldsAndValues) throws JSONException {
		JSONArray all = server.records(section), found = new JSONArray();
		next: for (int i = 0; i < all.length(); i++) {
			for (int k = 0; k < fieldsAndValues.length; k += 2)
				if (!all.getJSONObject(i).optString(fieldsAndValues[k]).equals(fieldsAndValues[k + 1]))
					continue next;
			found.put(all.getJSONObject(i));
		}
		return found;
	}

	/** The named fields of each record, numbered by a 1-based Index, as the list replies carry them. */
	private static JSONArray rows(JSONArray records, String... fields) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			JSONObject row = SchoolServer.pick(records.getJSONObject(i), fields);
			result.put(row.put("Index", String.valueOf(i + 1)));
		}
		return result;
	}
}
