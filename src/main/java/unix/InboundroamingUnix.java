/*
 * Runs one headless Chrome check under TestNG. Suite setup loads the settings, opens the
 * configured page and stores the reader, driver and screenshot flag as test-context attributes,
 * which Unix_Listener reads when a test fails. checkURL asserts that the browser still shows the
 * configured URL, and the driver is quit once after the suite.
 */
package unix;

import dataProvider.ConfigFileReader;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.testng.Assert;
import org.testng.ITestContext;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(Unix_Listener.class)
public class InboundroamingUnix {

	WebDriver driver;
	ChromeOptions options;
	ConfigFileReader configFileReader;
	String scr_flag="yes";

	@BeforeSuite(alwaysRun=true)
	public void setupSuite(ITestContext context) {

		// The path is relative, so it resolves against the working directory the suite is started
		// from.
		String propertyFilePath= "IBR//configs//Configuration.properties";
		configFileReader=new ConfigFileReader(propertyFilePath);
		context.setAttribute("CFR", configFileReader);
		System.setProperty("webdriver.chrome.driver", configFileReader.getDriverPath());
		System.setProperty("java.net.preferIPv4Stack" , "true");

		options = new ChromeOptions();
		options.setBinary(configFileReader.getBinary_path());
		options.addArguments("--headless");
		options.addArguments("--disable-gpu");
		options.addArguments("--no-sandbox");
		driver = new ChromeDriver(options);
		context.setAttribute("WebDriver", driver);
		context.setAttribute("scr_flag", scr_flag);
		driver.manage().deleteAllCookies();
		driver.manage().window().maximize();
		// The 30-second implicit wait covers every element lookup on this driver, not only this
		// page.
		driver.manage().timeouts().implicitlyWait(30L,TimeUnit.SECONDS);
		driver.manage().timeouts().pageLoadTimeout(30L,TimeUnit.SECONDS);
		driver.get(configFileReader.getApplicationUrl());

	}

	@AfterSuite(alwaysRun=true)
	public void tearDown() {
		driver.quit();
	}

	@Test
	public void checkURL(ITestContext context) {

		String scr_flag="yes";
		context.setAttribute("scr_flag", scr_flag);

		// With "no" here, the listener skips printing URL.txt when this check fails and only takes
		// the screenshot.
		String url_flag="no";
		context.setAttribute("url_flag", url_flag);

		String expectedUrl=configFileReader.getApplicationUrl();
		String actualUrl=driver.getCurrentUrl();	//get current Url
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

	}

}
