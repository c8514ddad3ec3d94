package com.melbevia.merchant.phone;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Runs the backend stand-in (stubs/backend) for a test class or the start, with a data file from
 * the test resources or a path. The JVM reaches it through the hosts file and trust store that
 * the build writes (Surefire's argLine names them).
 */
public final class Backend
{
	private static Process process;
	private static final java.util.List<String> output = new java.util.concurrent.CopyOnWriteArrayList<>();

	private Backend() {}

	/** Starts the stand-in with a data file given as a class path resource or a file path. */
	public static synchronized void start(String data) throws Exception
	{
		stop();
		File file = new File(data);
		if (!file.isFile())
		{
			file = File.createTempFile("backend", ".json");
			file.deleteOnExit();
			try (InputStream in = Backend.class.getResourceAsStream(data))
			{
				if (in == null) throw new IllegalArgumentException("no data file " + data);
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		String tls = System.getProperty("backend.tls");
		ProcessBuilder pb = new ProcessBuilder("python3", System.getProperty("backend.script"), file.getPath(),
				"--cert", tls + "/server.pem", "--key", tls + "/server.key",
				"--addr", System.getProperty("backend.addr", "127.0.0.1"));
		pb.redirectErrorStream(true);
		output.clear();
		process = pb.start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("READY"))
		{
			System.out.println("backend: " + line);
		}
		if (line == null) throw new IllegalStateException("the backend stand-in did not start");
		Thread drain = new Thread(() -> {
			try
			{
				boolean log = Boolean.getBoolean("backend.log");
				for (String l; (l = out.readLine()) != null; )
				{
					output.add(l);
					if (log) System.out.println("backend: " + l);
				}
			}
			catch (Exception ignored) { }
		});
		drain.setDaemon(true);
		drain.start();
	}

	/** What the stand-in has printed since it started: a line per request, and what a handler logs. */
	public static java.util.List<String> output()
	{
		return new java.util.ArrayList<>(output);
	}

	public static synchronized void stop() throws InterruptedException
	{
		if (process != null)
		{
			process.destroy();
			process.waitFor();
			process = null;
		}
	}
}
