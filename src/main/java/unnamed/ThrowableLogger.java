/*
 * Builds a stack-trace string for a throwable only when DebugFlags.enabled is set.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ThrowableLogger {

	/**
	 * 调试模式下生成异常堆栈
	 */
	public static void log(Throwable exception) {
		if (!DebugFlags.enabled) {
			return;
		}
		formatStackTrace(exception);
	}

	/**
	 * stack转化为堆栈信息
	 */
	private static String formatStackTrace(Throwable stack) {

		// A null throwable yields an empty string.
		if (stack == null) {
			return "";
		}

		Throwable cause = stack;
		// Walks the whole cause chain; an UnknownHostException anywhere in it yields an empty
		// string instead of a trace.
		while (cause != null) {
			if (cause instanceof UnknownHostException) {
				return "";
			}
			cause = cause.getCause();
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		stack.printStackTrace(printWriter);
		printWriter.flush();

		String stacks = writer.toString();
		return stacks;
	}
}
