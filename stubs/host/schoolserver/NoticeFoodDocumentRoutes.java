/*
 * Part of the school server stand-in (see SchoolServer): the paths of notices, food menus and documents.
 */
package schoolserver;

class NoticeFoodDocumentRoutes {

	/** The fields of a document row, academic or other, as the document screens read them. */
	private static final String[] DOCUMENT_FIELDS = { "ID", "DocMngId", "DocumentType", "DocumentName", "DocumentFileName",
			"DocumentExtension", "Description", "UploadDate", "ValidityStartDate", "ValidityEndDate", "SubjectName",
			"TopicName", "VisibleSts", "LinkSts", "FileType", "FontLink", "FontName" };

	static void register(final SchoolServer server) {
		// /NoticeList/{SchoolUserMasterID}/{UserType}: the school's notices for this kind of user.
		server.route("NoticeList", request -> SchoolServer.rows(server.select("notices", "SchoolUserMasterID", request.arg(0),
				"UserType", request.arg(1)), "Title", "Description"));
		// /FoodList/{SchoolUserMasterID}/{MealCategoryID}/{dd-MMM-yyyy}/{StudentUserMasterID}/{type}/{AcYearID}:
		// the dishes of that day and category, meal by meal.
		server.route("FoodList", request -> SchoolServer.rows(server.select("food_menus", "SchoolUserMasterID", request.arg(0),
				"MealCategoryID", request.arg(1), "PlanDate", request.arg(2)), "MealTypeId", "SectionID", "MealCategoryID",
				"PlanDate", "MealType", "BoardingCategory", "DishName", "SectionName"));
		// /DocumentSubjectList/{InstAcCombID}/{DivisionID}: the subjects with documents.
		server.route("DocumentSubjectList", request -> SchoolServer.rows(server.select("document_subjects", "InstAcCombID",
				request.arg(0), "DivisionID", request.arg(1)), "ID", "Topic"));
		// /DocumentList/{EntityCombMasterID}/{SchoolUserMasterID}/{SubjectID}/{StudentUserMasterID}/{DivisionID}/{AcYearID}
		server.route("DocumentList", request -> SchoolServer.rows(server.select("documents", "SubjectID", request.arg(2),
				"DivisionID", request.arg(4)), DOCUMENT_FIELDS));
		// /DocumentTypeList/{InstAcCombID}/{DivisionID}/{SchoolUserTypeId}/{SchoolUserMasterID}: the school's types.
		server.route("DocumentTypeList", request -> SchoolServer.rows(server.select("document_types", "SchoolUserMasterID",
				request.arg(3)), "DocumentTypeID", "DocumentType"));
		// /OtherDocumentList/{EntityCombMasterID}/{SchoolUserMasterID}/{DocumentTypeID}/{StudentUserMasterID}/{DivisionID}/{AcYearID}
		server.route("OtherDocumentList", request -> SchoolServer.rows(server.select("other_documents", "DocumentTypeID",
				request.arg(2), "DivisionID", request.arg(4)), DOCUMENT_FIELDS));
	}
}
