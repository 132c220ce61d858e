/*
 * Checks that the reader returns a key present in the file, and that a missing key fails with both
 * the key and the file path in its message.
 */
package dataProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.testng.Assert;
import org.testng.annotations.Test;

public class ConfigFileReaderTest {

	@Test
	public void missingKeyNamesKeyAndFile() throws IOException {
		File properties = File.createTempFile("Configuration", ".properties");
		properties.deleteOnExit();
		Files.write(properties.toPath(), "driverPath=/usr/bin/chromedriver\n".getBytes());

		ConfigFileReader configFileReader = new ConfigFileReader(properties.getPath());
		Assert.assertEquals(configFileReader.getDriverPath(), "/usr/bin/chromedriver");
		try {
			configFileReader.getURL_list();
			// Assert.fail throws an AssertionError, which is not a RuntimeException, so the catch
			// below cannot swallow it.
			Assert.fail("a missing url_list must fail");
		}
		catch (RuntimeException e) {
			Assert.assertTrue(e.getMessage().contains("url_list"), e.getMessage());
			Assert.assertTrue(e.getMessage().contains(properties.getPath()), e.getMessage());
		}
	}
}
