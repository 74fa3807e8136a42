/*
 * Lazily loads a single ImageProperty from a JSON file in the app's files directory using Gson,
 * which fills the private fields directly. getInstance and preloadImageProperty share the static
 * instance through double-checked locking. If the file is missing or unreadable the instance stays
 * null, so getInstance returns null and retries on the next call. loadAssetsImageProperty picks
 * one environment entry from a bundled asset map and writes it through saveImageProperty to the
 * same file that preload reads.
 */
package com.dorravel.smartcaddie.model;

import android.content.Context;

import com.dorravel.smartcaddie.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 이미지 Path정보 클래스
 *
 */
public class ImageProperty {

	private static ImageProperty IMAGEPROPERTY;
	private static final String IMAGE_PROPERTY_FILENAME = "image_propertys.json";
	
	private String domain;
	private HashMap<String, PathInfo> imageUnitMap;
	
	private ImageProperty() {
		
	}
	
	public String getDomain() throws NullPointerException {
		
		// Falls back to a fixed default when the JSON had no domain, and caches that default in
		// the field.
		if (domain == null) {
			domain = "https://cdn.example"; // 기본 도메인
		}
		
		return domain;
	}
	
	public HashMap<String, PathInfo> getImageUnitMap() throws NullPointerException {
		
		// Calling getClass() on a null map throws NullPointerException here, so a missing map
		// fails at once, as the throws clause states.
		imageUnitMap.getClass(); // 필수인 경우에만.
		return imageUnitMap;
	}
	
	public static ImageProperty getInstance() {
		
		if (IMAGEPROPERTY == null) {
			synchronized (ImageProperty.class) {
				if (IMAGEPROPERTY == null) {
					IMAGEPROPERTY = preloadImageProperty();
				}
			}
		}
		
		return IMAGEPROPERTY;
	}
	
	public static class PathInfo {
		
		private String imagePath;
		private String thumbnailPath;
		
		public String getImagePath() throws NullPointerException {
			imagePath.getClass(); // 필수인 경우에만.
			return imagePath;
		}
		
		public String getThumbnailPath() throws NullPointerException {
			thumbnailPath.getClass(); // 필수인 경우에만.
			return thumbnailPath;
		}
	}
	
	static ImageProperty preloadImageProperty() {
		
		if (IMAGEPROPERTY == null) {
			synchronized (ImageProperty.class) {
				if (IMAGEPROPERTY == null) {
					try {
						File file = new File("/data/data/com.dorravel.smartcaddie/files", IMAGE_PROPERTY_FILENAME);
						
						// A missing file is signaled by this exception, which is silently caught
						// below and leaves the instance null.
						if (file.exists() == false) {
							throw new FileNotFoundException();
						}
						
						JsonReader reader = null;
						
						try {
							reader = new JsonReader(new FileReader(file));
							Gson gson = new Gson();
							IMAGEPROPERTY =  gson.fromJson(reader, ImageProperty.class);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// close can throw IOException, which the outer catch absorbs.
							if (reader != null)
								reader.close();
						}
					} catch (Exception e) {
					}
				}
			}
		}
		
		return IMAGEPROPERTY;
	}
	
	private static void loadAssetsImageProperty(Context context) {
		if (IMAGEPROPERTY == null) {
			try {
				InputStream source = context.getAssets().open("config/" + IMAGE_PROPERTY_FILENAME);
				JsonReader reader = new JsonReader(new InputStreamReader(source));
				Gson gson = new Gson();
				Type type = new TypeToken<HashMap<String,ImageProperty>>() {
				}.getType();
				HashMap<String, ImageProperty> images = (HashMap<String,ImageProperty>)gson.fromJson(reader, type);

				// Debug builds read the "qa" entry and other builds the "live" entry; a missing
				// key gives null, and Gson then saves the text null.
				if (BuildConfig.BUILD_TYPE.equals("debug")) {
					IMAGEPROPERTY = images.get("qa");
				} else {
					IMAGEPROPERTY = images.get("live");
				}
				saveImageProperty(IMAGEPROPERTY);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void saveImageProperty(ImageProperty imageProperty) {
		File file = new File("/data/data/com.dorravel.smartcaddie/files", IMAGE_PROPERTY_FILENAME);
		
		if (file.getParentFile().exists() == false) {
			file.getParentFile().mkdirs();
		}
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(file);
			Gson gson = new Gson();
			String imagePropertyJson = gson.toJson(imageProperty);
			fileWriter.write(imagePropertyJson);
			fileWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				// If the FileWriter constructor failed, fileWriter is null and this line throws
				// NullPointerException, which is caught and printed.
				fileWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
