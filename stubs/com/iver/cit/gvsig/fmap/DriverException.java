// Stand-in for the host application's data driver error, with an HTML form of its message.
package com.iver.cit.gvsig.fmap;

public class DriverException extends Exception {
	public DriverException(String msg) { super(msg); }
	public DriverException(Throwable cause) { super(cause); }
	public DriverException(String msg, Throwable cause) { super(msg, cause); }

	public ExceptionType getExceptionType() {
		return new ExceptionType(getMessage());
	}

	public static class ExceptionType {
		private final String msg;

		private ExceptionType(String msg) { this.msg = msg; }

		public String getHtmlErrorMessage() {
			String s = String.valueOf(msg).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			return "<p><b>Error de driver</b>: " + s + "</p>";
		}
	}
}
