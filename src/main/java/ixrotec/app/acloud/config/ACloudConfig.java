/*
 * Holds static app settings: the version label that Logger uses as its log tag, and the web
 * service base URL.
 */
package ixrotec.app.acloud.config;

/**************************************************************************** 
 * This class maintains configuration details
 ****************************************************************************/
public class ACloudConfig {
	public static String appVersion="aCloud 1.5";

	public static String serviceURL = "https://webservices.service.example/WSiPhone.svc";
	
}
