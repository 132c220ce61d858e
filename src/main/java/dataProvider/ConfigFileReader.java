/*
 * Loads a properties file once, when the object is built, and returns four settings by fixed keys
 * through one shared lookup that throws rather than returning null.
 */
package dataProvider;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class ConfigFileReader {

	private final Properties properties = new Properties();
	private final String propertyFilePath;

	public ConfigFileReader(String propertyFilePath) {
		this.propertyFilePath = propertyFilePath;
		// A missing or unreadable file makes the constructor fail at once, with the path in the
		// message, so a reader never exists without loaded settings.
		try (FileReader reader = new FileReader(propertyFilePath)) {
			properties.load(reader);
		}
		catch (IOException e) {
			throw new RuntimeException("Configuration file not readable at " + propertyFilePath, e);
		}
	}

	public String getDriverPath() {
		return getProperty("driverPath");
	}

	public String getBinary_path() {
		return getProperty("binary_path");
	}

	public String getApplicationUrl() {
		return getProperty("url");
	}

	public String getURL_list() {
		return getProperty("url_list");
	}

	private String getProperty(String key) {
		String value = properties.getProperty(key);
		// A key with an empty value passes and returns an empty string; only a key that is absent
		// throws.
		if (value == null) {
			throw new RuntimeException(key + " not specified in " + propertyFilePath);
		}
		return value;
	}
}
