/*
 * Part of the school server stand-in (see SchoolServer): the files that messages and documents
 * attach, sent base64-encoded.
 */
package schoolserver;

import org.json.JSONObject;

class FileRoutes {

	static void register(final SchoolServer server) {
		// /GetFileBytes/{token}/{type}/{userId}/{FileStorageID}: one file of the records "files".
		server.route("GetFileBytes", request -> {
			server.child(request.arg(0), request.arg(2));
			JSONObject file = server.first("files", "FileStorageID", request.arg(3));
			if (file == null)
				throw new SchoolServer.Refused("no such file");
			return SchoolServer.pick(file, "FileBytes", "FileName", "FileType");
		});
	}
}
