/*
 * Collects class path entries (directories or jar/zip files) in the order they are added and turns
 * them into a URLClassLoader. The loader's parent is the loader that loaded Classpath, and it
 * searches its URLs in the same order the entries were added.
 */
package com.evvalio.bootstrap;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动类路径：收集目录和jar/zip文件，生成类加载器
 */
public class Classpath {

	private final List<File> elements = new ArrayList<>();

	/**
	 * 添加一个类路径（目录或jar/zip文件），重复的路径只加一次
	 */
	public void addClasspath(String path) {
		File file = new File(path);
		// File.equals compares the path text, not the resolved location, so "lib" and "./lib" are
		// kept as two separate entries.
		if (!elements.contains(file)) {
			elements.add(file);
		}
	}

	/**
	 * 按添加顺序由类路径生成类加载器，父加载器为启动器自身的加载器
	 */
	public ClassLoader getClassLoader() throws MalformedURLException {
		URL[] urls = new URL[elements.size()];
		for (int i = 0; i < urls.length; i++) {
			// Going through toURI gives a well-formed file URL, with a trailing slash for an
			// existing directory so that it is treated as a folder.
			urls[i] = elements.get(i).toURI().toURL();
		}
		return new URLClassLoader(urls, Classpath.class.getClassLoader());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Classpath:");
		for (File file : elements) {
			sb.append(System.lineSeparator()).append('\t').append(file.getPath());
		}
		return sb.toString();
	}
}
