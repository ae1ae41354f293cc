package ixrotec.app.acloud.exception;

public class ErrorResponseException extends Exception {
	private static final long serialVersionUID = 1L;
	private String  message;
	
	/**
	 * Constructs an <code>ErrorResponseException</code> with
	 * the specified detail message.
	 *
	 * @param   error   the detail message.
	 */
	public ErrorResponseException(String error) {
		// The message also goes to the superclass, so the inherited message and the overridden
		// getMessage agree.
		super(error);
		message = error;
	}
	
	/**
	 * Returns only the message, without the class name. It returns null if the exception was built
	 * with null.
	 */
	public String toString() {
		return message;
	}
	
	/**
	 * Returns the detail message string of this exception.
	 *
	 * @return  the detail message string of this <code>ErrorResponseException</code> instance  
	 *          (which may be <code>null</code>).
	 */
	public String getMessage()  {
		return message;
	}
}
