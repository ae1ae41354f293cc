package ixrotec.app.acloud.objects;

/**
 * Carries the account returned when the push registration id is saved on the server: the same
 * fields as a login reply.
 */
public class SaveGCMResponse extends LoginResponse
{
}
