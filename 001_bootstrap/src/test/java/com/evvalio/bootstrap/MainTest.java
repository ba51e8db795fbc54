/*
 * Tests Main from end to end. Two tests build a temporary lib folder holding a jar with one
 * compiled class whose main stores its arguments in a system property, call Main.main in this JVM,
 * and read the property back. The third test starts Main in a child JVM with no arguments and
 * checks the exit code and the printed usage.
 */
package com.evvalio.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

public class MainTest {

	/** Compiles a main class that records its arguments, packed in lib/sub/app.jar (or lib/app.jar). */
	private static Path libWithJar(String className, boolean inSubfolder) throws Exception {
		Path lib = Files.createTempDirectory("lib");
		Path src = lib.resolve(className + ".java");
		Files.write(src, ("public class " + className + " { public static void main(String[] a) {"
				+ " System.setProperty(\"" + className + "\", String.join(\" \", a)); } }").getBytes(StandardCharsets.UTF_8));
		// A result of 0 means the compile succeeded; this needs a JDK, because ToolProvider gives
		// no compiler on a runtime without one.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.toString()));
		Path jarDir = inSubfolder ? Files.createDirectories(lib.resolve("sub")) : lib;
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarDir.resolve("app.jar").toFile()))) {
			// The generated class is in the default package, so its entry sits at the root of the
			// jar.
			jar.putNextEntry(new JarEntry(className + ".class"));
			jar.write(Files.readAllBytes(lib.resolve(className + ".class")));
			jar.closeEntry();
		}
		// With the loose class and source deleted, the class can be loaded only from the jar.
		Files.delete(lib.resolve(className + ".class"));
		Files.delete(src);
		return lib;
	}

	@Test
	public void runsMainClassFromJarInLibWithItsArguments() throws Exception {
		Path lib = libWithJar("FromJar", false);
		// "missing;" puts a path that does not exist ahead of the real folder, and the test
		// expects the run to go on past it. Everything after the class name, including the second
		// "-v", is expected to reach the class unchanged as "x -v y".
		Main.main(new String[] { "-v", "-lib", "missing;" + lib, "FromJar", "x", "-v", "y" });
		assertEquals("x -v y", System.getProperty("FromJar"));
	}

	@Test
	public void recursiveFindsJarInSubfolder() throws Exception {
		Path lib = libWithJar("FromSubfolder", true);
		// The jar here is in lib/sub, so the test depends on -r to make the search go below lib.
		Main.main(new String[] { "-r", "-lib", lib.toString(), "FromSubfolder", "z" });
		assertEquals("z", System.getProperty("FromSubfolder"));
	}

	@Test
	public void noArgumentsPrintsUsageAndExitsOne() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child gets the test's own class path so Main can be loaded. Merging stderr into
		// stdout lets one read capture the usage text whichever stream it is written to.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Main.class.getName())
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, p.waitFor());
		assertTrue(out, out.startsWith("Usage: java -jar bootstrap.jar"));
	}
}
