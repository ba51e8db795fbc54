/*
 * Stand-in for the evvalio BPM server (which cannot be had here): only the members that
 * 002_upgrade calls.
 */
package com.evvalio.apps.resource;

import com.alibaba.fastjson.JSON;
import com.evvalio.apps.lifecycle.api.AppsAPIManager;
import com.evvalio.exception.AWSException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An app's JSON models (fastjson): &lt;app folder&gt;/&lt;kind&gt;/&lt;id&gt;.json, read on each call. */
public class AppModelFiles {

	/** The models of that kind in the app's folder, by file name; none when the app or folder is missing. */
	public static <T> List<T> read(String appId, String kind, Class<T> type) {
		AppContext app = AppsAPIManager.getInstance().getAppContext(appId);
		File[] files = app == null ? null : app.getPath().resolve(kind).toFile().listFiles((d, n) -> n.endsWith(".json"));
		List<T> models = new ArrayList<>();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				try {
					models.add(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type));
				} catch (IOException e) {
					throw new AWSException(f + " cannot be read", e);
				}
			}
		}
		return models;
	}

	/** Writes the model to &lt;app folder&gt;/&lt;kind&gt;/&lt;id&gt;.json. */
	public static void write(String appId, String kind, String id, Object model) {
		AppContext app = AppsAPIManager.getInstance().getAppContext(appId);
		if (app == null) {
			throw new AWSException("No app " + appId);
		}
		Path file = app.getPath().resolve(kind).resolve(id + ".json");
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, JSON.toJSONString(model).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new AWSException(file + " cannot be written", e);
		}
	}
}
