package standin.natives;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Native stand-ins, Java side. Every JNI library built from stubs/native hands each native call here:
 * the call goes to the stand-in class of the program class (one instance each, found by name), whose
 * method of the same name takes (Object self, Object[] args) and does the work against the device stand-in.
 */
public final class NativeBridge {
	private static final Map<String, Object> HANDLERS = new ConcurrentHashMap<>();

	private NativeBridge() {
	}

	public static Object call(String className, String method, Object self, Object[] args) throws Throwable {
		Object handler = HANDLERS.computeIfAbsent(className, NativeBridge::handlerFor);
		for (Method m : handler.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == 2) {
				try {
					return m.invoke(handler, self, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}
		throw new UnsupportedOperationException(className + "." + method + " is not served by the native stand-in");
	}

	/** Stand-in class for a program class: standin.natives.<SimpleName>, prefixed with the product line where two share a name. */
	private static Object handlerFor(String className) {
		String simple = className.substring(className.lastIndexOf('.') + 1);
		if (simple.equals("DllProcessor"))
			simple = (className.contains(".idc.") ? "Idc" : "Io") + simple;
		try {
			return Class.forName("standin.natives." + simple).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new UnsupportedOperationException("no native stand-in for " + className, e);
		}
	}

	/** Calls the private callback {@code name} of the program object, as the vendor library does. */
	public static void callback(Object self, String name, Object... args) {
		for (Class<?> c = self.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					try {
						m.setAccessible(true);
						m.invoke(self, args);
						return;
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace();
						return;
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		throw new IllegalStateException("no callback " + name + " on " + self.getClass().getName());
	}

	/** UTF-8 bytes of a text payload, as the callbacks' parsers read them (whole array, no terminator). */
	public static byte[] payload(String text) {
		return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** A device answers when its command channel at ip:port accepts a connection (the device stand-in's "echo"). */
	public static boolean reachable(String ip, int timeoutMs) {
		try (java.net.Socket s = new java.net.Socket()) {
			s.connect(new java.net.InetSocketAddress(ip, Integer.getInteger("standin.port", 4000)), Math.max(1, timeoutMs));
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
