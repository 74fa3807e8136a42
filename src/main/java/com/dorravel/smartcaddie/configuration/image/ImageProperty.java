/*
 * Holds the image-server configuration, a domain plus per-unit image and thumbnail paths, as a
 * lazily created process-wide singleton parsed from a JSON file in the app's files directory.
 * getInstance delegates to preloadImageProperty, which reads the file under the class lock. It
 * leaves the instance null when the file is absent or unreadable, so a later call tries the load
 * again. The getters throw NullPointerException for unset fields, and ImageUrlProvider catches
 * that to fall back.
 */
package com.dorravel.smartcaddie.configuration.image;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;

public class ImageProperty {
    private static ImageProperty IMAGEPROPERTY;
    private static final String IMAGE_PROPERTY_FILENAME = "image_propertys.json";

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

    static ImageProperty preloadImageProperty() {
        if (IMAGEPROPERTY == null) {
            synchronized (ImageProperty.class) {
                if (IMAGEPROPERTY == null) {
                    try {
                        // The file must already exist; if it does not, the thrown
                        // FileNotFoundException is swallowed by the outer catch and the instance
                        // stays null.
                        File file = new File("/data/data/com.dorravel.smartcaddie/files", IMAGE_PROPERTY_FILENAME);
                        if (!file.exists()) {
                            throw new FileNotFoundException();
                        }

                        JsonReader jsonReader = null;
                        try {
                            jsonReader = new JsonReader(new FileReader(file));
                            // Gson builds the instance through the private no-argument constructor
                            // and fills domain and imageUnitMap by field name.
                            IMAGEPROPERTY = new Gson().fromJson(jsonReader, ImageProperty.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the file even when parsing fails; an
                            // error during close falls to the outer catch.
                            if (jsonReader != null) jsonReader.close();
                        }
                    } catch (Exception err) {
                        // A missing or unreadable file leaves the property unset
                    }
                }
            }
        }
        return IMAGEPROPERTY;
    }

    /**
     * Reads an asset file whose top level maps environment names to configurations; the comparison
     * here is between two constant strings and is false, so the "live" entry is the one chosen.
     * Nothing is loaded when an instance already exists.
     */
    private static void loadAssetsImageProperty(Context context) {
        if (IMAGEPROPERTY == null) {
            try {
                InputStream inputStream = context.getAssets().open("config/image_propertys.json");
                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream));
                HashMap<String, ImageProperty> propertys = new Gson().fromJson(jsonReader, new TypeToken<HashMap<String, ImageProperty>>() {
                }.getType());
                if ("release".equals("debug")) {
                    IMAGEPROPERTY = propertys.get("qa");
                } else {
                    IMAGEPROPERTY = propertys.get("live");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the given configuration as JSON to the same path preloadImageProperty reads, creating
     * the parent directory first if needed.
     */
    private static void saveImageProperty(ImageProperty imageProperty) {
        File file = new File("/data/data/com.dorravel.smartcaddie/files", IMAGE_PROPERTY_FILENAME);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(new Gson().toJson(imageProperty));
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private ImageProperty() {
    }

    private String domain;
    /**
     * Keyed by unit names such as "profile", "round" or "photoScoreImg", as used by
     * ImageUrlProvider.
     */
    private HashMap<String, PathInfo> imageUnitMap;

    public String getDomain() throws NullPointerException {
        Objects.requireNonNull(domain);
        return domain;
    }

    public HashMap<String, PathInfo> getImageUnitMap() throws NullPointerException {
        Objects.requireNonNull(imageUnitMap);
        return imageUnitMap;
    }

    /**
     * A path pair that getImagePrefix appends to the domain, picking either the thumbnail path or
     * the full image path.
     */
    public static class PathInfo {
        private String imagePath;
        private String thumbnailPath;

        public String getImagePath() throws NullPointerException {
            Objects.requireNonNull(imagePath);
            return imagePath;
        }

        public String getThumbnailPath() throws NullPointerException {
            Objects.requireNonNull(thumbnailPath);
            return thumbnailPath;
        }
    }
}
