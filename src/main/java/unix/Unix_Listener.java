/*
 * Reports a failed test from the attributes its suite stored in the test context. It prints the
 * test name, the configured URL and the failure message, then, depending on two flags, saves a
 * screenshot and echoes the link report.
 */
package unix;

import dataProvider.ConfigFileReader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.TestListenerAdapter;

public class Unix_Listener extends TestListenerAdapter {

	@Override
	public void onTestFailure(ITestResult result) {

		ITestContext context = result.getTestContext();
		ConfigFileReader configFileReader = (ConfigFileReader) context.getAttribute("CFR");
		String testName = result.getMethod().getMethodName();

		System.out.println("Test " + testName + " failed on " + configFileReader.getApplicationUrl() + ": " + result.getThrowable().getMessage());

		try {
			// Calling equals on the literal treats a missing attribute as "no" instead of
			// throwing.
			if ("yes".equals(context.getAttribute("scr_flag"))) {
				WebDriver driver = (WebDriver) context.getAttribute("WebDriver");
				String screenshot = testName + ".png";
				// Written to the working directory as <method name>.png, replacing any earlier
				// file with that name.
				Files.write(Paths.get(screenshot), ((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES));
				System.out.println("Screenshot: " + screenshot);
			}
			if ("yes".equals(context.getAttribute("url_flag"))) {
				for (String line : Files.readAllLines(Paths.get("URL.txt"))) {
					System.out.println(line);
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
