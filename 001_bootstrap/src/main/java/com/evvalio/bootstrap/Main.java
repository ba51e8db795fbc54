/*
 * Starts a named class's main(String[]) through a custom class loader built from directories and
 * jar/zip archives. main makes a relative user.dir absolute, then start reads flags up to the
 * first non-flag token, which becomes the class name, and passes all later tokens through
 * unchanged. Each semicolon-separated lib path is expanded by doIterator and added to a Classpath,
 * whose loader becomes the thread context loader before invokeMain calls main by reflection. Any
 * thrown failure prints its stack trace and the usage text, then exits with status 1.
 */
package com.evvalio.bootstrap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Policy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Main {
	
	private static final String DEFAULT_LIB = "./classes;./lib";
	
	public static void main(String[] args) {
		
		// 将相对路径形式的user.dir转换为绝对路径
		if (System.getProperty("user.dir").startsWith(".")) {
            File ff = new File(System.getProperty("user.dir"));
            // On IOException the property keeps its relative value.
            try {
                System.setProperty("user.dir", ff.getCanonicalPath());
            } catch (IOException e) {
            }
        }
		
		try {
			if (args.length < 1) {
				printUsageAndExit();
			}
			
			new Main().start(args);
			
		} catch (Throwable e) {
			
			e.printStackTrace();
			
			printUsageAndExit();
			
		}
	}

	/**
	 * Main逻辑方法
	 * @param args 命令行参数
	 * @throws Exception 异常
	 */
	private void start(String[] args) throws Exception {
		
		boolean verbose = false;
		
		boolean recursive = false;
		
		// 默认lib
		String libList = DEFAULT_LIB;
		String mainClass = null;

		String[] newArgs = new String[0];
		// "-lib" takes the next token as its value, so a trailing "-lib" with no value throws out
		// of bounds, which main catches and reports as usage.
		int pos = 0;
		// 命令行参数过一遍
		while (pos < args.length) {
			if (args[pos].equalsIgnoreCase("-v")) {
				verbose = true;
				pos++;
			} else if (args[pos].equalsIgnoreCase("-r")) {
				recursive = true;
				pos++;
			} else if (args[pos].equalsIgnoreCase("-lib")) {
				pos++;
				libList = args[pos];
				pos++;
			} else {
				mainClass = args[pos];
				pos++;
				// Stopping here keeps later flags for the started class, e.g. "-v com.x.App -v"
				// gives newArgs ["-v"].
				break;
			}
		}
		
		// 剩下的都是启动类的参数
		if (pos < args.length) {
			newArgs = Arrays.copyOfRange(args, pos, args.length);
		}

		// 用于装classpath文件对象的list
		List<File> classPathFiles = new ArrayList<>();
		
		// 分号分隔开的lib路径字符串，切分
		String[] strLibArray = libList.split(";");
		// Each root is expanded on its own, so the default gives entries for ./classes and ./lib
		// plus any archives inside them.
		for (String strLibPath: strLibArray) {
			
			// 添加lib目录
			classPathFiles.addAll(doIterator(strLibPath, recursive));
		}

		// 自定义classpath加载器
		Classpath bootClasspath = new Classpath();
		for (File file : classPathFiles) {
			// Canonical paths resolve relative entries against the working directory.
			bootClasspath.addClasspath(file.getCanonicalPath());
		}

		if (verbose) {
			System.out.println(bootClasspath.toString());
			System.out.println("CommandLine: " + Arrays.toString(args));
			System.out.println("ManClass Name: " + mainClass);
			System.out.println("ManClass Args: " + Arrays.toString(newArgs));
		}

		// 获取自定义classpath加载器
		ClassLoader cl = bootClasspath.getClassLoader();
		
		// 设置线程类加载器为bootClasspath类加载器
		Thread.currentThread().setContextClassLoader(cl);
		
		// 设置安全策略
		Policy policy = Policy.getPolicy();
		// Refreshed only when a policy is installed.
		if (policy != null) {
			policy.refresh();
		}

		// 启动启动类
		invokeMain(cl, mainClass, newArgs);
	}
	

	/**
	 * 搜索lib目录
	 * @param rootPath 搜索的根目录
	 * @param recursive 是否递归
	 * @return 返回File列表
	 * @throws Exception 异常
	 */
	private List<File> doIterator(String rootPath, boolean recursive) throws Exception
	{
		List<File> result = new ArrayList<>();
		
		File rootFile = new File(rootPath);
		// The root is always added, even if it does not exist, since listFiles then returns null
		// and nothing else is queued.
		result.add(rootFile);
		
		// Breadth-first queue; without recursive, subdirectories are skipped, so lib/sub/b.jar is
		// added only with -r.
		LinkedList<File> list = new LinkedList<>();
		File[] childs = rootFile.listFiles();
		if (childs != null) {
			for (File child : childs) {
				list.add(child);
			}
		}
		
		
		while (!list.isEmpty()) {
			
			File tempFile = list.removeFirst();
			
			if (tempFile.isDirectory()) {
				if (recursive) {
					childs = tempFile.listFiles();
					if (childs != null) {
						for (File child : childs) {
							list.add(child);
						}
					}
				}
			} else {
				// Case-insensitive match, so A.JAR and b.Zip are both taken.
				if (tempFile.getName().toLowerCase().endsWith(".jar") || tempFile.getName().toLowerCase().endsWith(".zip")) {
					result.add(tempFile);
				}
			}
		}
		
		return result;

	}

	/**
	 * 设置类加载器后,调用启动类的main方法
	 * @param classloader 类加载器
	 * @param classname 启动类全名
	 * @param args 启动类的main入参
	 * @throws IllegalAccessException 异常
	 * @throws InvocationTargetException 异常
	 * @throws NoSuchMethodException 异常
	 * @throws ClassNotFoundException 异常
	 */
	private void invokeMain(ClassLoader classloader, String classname, String[] args) throws IllegalAccessException,
		InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
		
		// Attempt to load the main class and get reference to main method
		Class invoked_class = classloader.loadClass(classname);
		
		Class[] method_param_types = new Class[1];
		// main方法的参数类型为String[]
		method_param_types[0] = args.getClass();
		
		// getDeclaredMethod finds main only if this class declares it itself, not if it is
		// inherited.
		Method main = invoked_class.getDeclaredMethod("main", method_param_types);
		
		// create a list containing the arguments in proper order
		Object[] method_params = new Object[1];
		method_params[0] = args;
		
		// The null target works only for a static main; anything main throws arrives wrapped in
		// InvocationTargetException.
		main.invoke(null, method_params);
	}
	

	/**
	 * 命令行帮助文档
	 */
	private static void printUsageAndExit() {
		System.err.println("Usage: java -jar bootstrap.jar [-v] [-r] [-lib \"path1;path2;...\"] ManClassName [args ...]");
		System.err.println("\t -v enable verbose output");
		System.err.println("\t -r recursive add -lib path");

		System.err.println("用法: java -jar bootstrap.jar [-v] [-r] [-lib \"库路径1;库路径2;...\"] 启动类全名 [传递给启动类的参数1 传递给启动类的参数2 ...]");
		System.err.println("\t -v 开启冗长模式");
		System.err.println("\t -r 递归添加-lib类目录");
		System.exit(1);
	}
}
