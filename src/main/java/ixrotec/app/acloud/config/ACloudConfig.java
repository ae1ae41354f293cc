package ixrotec.app.acloud.config;

/**************************************************************************** 
 * This class maintains configuration details
 ****************************************************************************/
public class ACloudConfig {
	public static String appVersion="aCloud 1.5";

	public static String serviceURL = "http://webservices.service.example/WSiPhone.svc";
	
}
