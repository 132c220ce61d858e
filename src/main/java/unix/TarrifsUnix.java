/*
 * Checks a tariffs page in a headless Chrome session opened once per suite from a properties file
 * and closed by tearDown. The config reader, driver and flags are stored in the TestNG context.
 * The single test verifies the page's URL and title softly.
 */
package unix;

import dataProvider.ConfigFileReader;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.testng.ITestContext;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

@Listeners(Unix_Listener.class)
public class TarrifsUnix {

	WebDriver driver;
	ChromeOptions options;
	ConfigFileReader configFileReader;
	String scr_flag="yes";

	@BeforeSuite(alwaysRun=true)
	public void setupSuite(ITestContext context) {

		String propertyFilePath= "18S//configs//Configuration.properties";
		configFileReader=new ConfigFileReader(propertyFilePath);
		context.setAttribute("CFR", configFileReader);
		// Must precede the ChromeDriver constructor, which reads it to find the driver executable.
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
		driver.manage().timeouts().implicitlyWait(30L,TimeUnit.SECONDS);
		// Page loads longer than 30 seconds make the get below fail.
		driver.manage().timeouts().pageLoadTimeout(30L,TimeUnit.SECONDS);
		driver.get(configFileReader.getApplicationUrl());

	}

	@AfterSuite(alwaysRun=true)
	public void tearDown() {
		driver.quit();
	}

	@Test
	public void checkURL(ITestContext context) {

		// Set before asserting, so a failure is seen with this test's flags in the context.
		String scr_flag="yes";
		context.setAttribute("scr_flag", scr_flag);

		String url_flag="no";
		context.setAttribute("url_flag", url_flag);

		// Soft assertions let both checks run, so a wrong URL still leaves the title compared.
		SoftAssert softAssertion = new SoftAssert();

		String expectedUrl="https://www.telco.example/tariffs/";
		String actualUrl=driver.getCurrentUrl();	//get current Url
		softAssertion.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		String expectedTitle="Telco | Tariffs";
		String actualTitle=driver.getTitle();	//get current title
		softAssertion.assertEquals(actualTitle, expectedTitle);	//check if both  are same

		// Throws if either check failed, listing both mismatches when both differ.
		softAssertion.assertAll();

	}

}
