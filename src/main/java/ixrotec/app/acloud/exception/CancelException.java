package ixrotec.app.acloud.exception;

/**
 * Checked exception for a cancelled operation. The message is kept in its own field, and both
 * getMessage and toString return it.
 */
public class CancelException extends Exception {
	private static final long serialVersionUID = 1L;
	private String  message;
	
	/**
	 * Constructs an <code>CancelException</code> with
	 * the specified detail message.
	 *
	 * @param   msg   the detail message.
	 */
	public CancelException(String msg) {
		// A null message falls back to "Cancel", so getMessage and toString never return null for
		// this class.
		if(msg != null)
		    message = msg;
		else
			message = "Cancel";
	}
	
	CancelException() {
		message = "Cancel";
	}

	/**
	 * Returns the detail message string of this exception.
	 *
	 * @return  the detail message string of this <code>CancelException</code> instance  
	 *          (never <code>null</code>).
	 */
	public String getMessage()  {
		return message;
	}
	
	public String toString() {
		return message;
	}
}
