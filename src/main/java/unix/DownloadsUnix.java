/*
 * Checks a downloads site in a headless Chrome session that setupSuite opens once per suite and
 * tearDown closes. The config reader and driver go into the TestNG context as "CFR" and
 * "WebDriver", and each test puts its flags there first. checkMainURL verifies the start page,
 * while checkURLStatus checks each URL of the configured list through testLinks, logs the results
 * to URL.txt and fails softly on errors.
 */
package unix;

import dataProvider.ConfigFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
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
import org.testng.asserts.SoftAssert;

@Listeners(Unix_Listener.class)
public class DownloadsUnix {

	ConfigFileReader configFileReader;
	WebDriver driver;
	ChromeOptions options;
	testLinks tl;
	String scr_flag="yes";

	@BeforeSuite(alwaysRun=true)
	public void setupSuite(ITestContext context) {

		String propertyFilePath= "1ZS//configs//Configuration.properties";
		configFileReader=new ConfigFileReader(propertyFilePath);
		context.setAttribute("CFR", configFileReader);
		// Must be set before the ChromeDriver constructor below, which reads it to find the driver
		// executable.
		System.setProperty("webdriver.chrome.driver", configFileReader.getDriverPath());
		System.setProperty("java.net.preferIPv4Stack" , "true");

		options = new ChromeOptions();
		options.setBinary(configFileReader.getBinary_path());
		options.addArguments("--headless");
		options.addArguments("--disable-gpu");
		options.addArguments("--no-sandbox");
		driver = new ChromeDriver(options);
		context.setAttribute("WebDriver", driver);
		driver.manage().deleteAllCookies();
		driver.manage().window().maximize();
		driver.manage().timeouts().implicitlyWait(30L,TimeUnit.SECONDS);
		driver.manage().timeouts().pageLoadTimeout(30L,TimeUnit.SECONDS);
		driver.get(configFileReader.getApplicationUrl());

	}

	/**
	 * alwaysRun keeps the browser shutdown running even after failures.
	 */
	@AfterSuite(alwaysRun=true)
	public void tearDown() {
		driver.quit();
	}

	@Test
	public void checkMainURL(ITestContext context) {

		// Set before any assertion can fail, so a reader of the context after a failure sees this
		// test's value.
		String scr_flag="yes";
		context.setAttribute("scr_flag", scr_flag);

		String expectedUrl="http://www6.telco.example/en/software_downloads/index.shtml";
		String actualUrl=driver.getCurrentUrl();	//get current Url

		// Exact string match: a redirect that only adds a query string still fails and ends the
		// test here.
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		String expectedTitle="Telco - Software Downloads - Select your device type";
		String actualTitle=driver.getTitle();	//get current title

		Assert.assertEquals(actualTitle, expectedTitle);	//check if both  are same
	}

	@Test
	public void checkURLStatus(ITestContext context) {

		String line=null;
		BufferedReader reader=null;
		String url_list= configFileReader.getURL_list();
		String url_output="URL.txt";
		PrintStream console = System.out;   //store the original console stream for later use
		SoftAssert soft = new SoftAssert();	//creating instance of softAssertion

		String scr_flag="no";
		context.setAttribute("scr_flag", scr_flag);
		String url_flag="yes";
		context.setAttribute("url_flag", url_flag);

		try {
			reader= new BufferedReader(new FileReader(url_list));
			line=reader.readLine();
			// Creating URL.txt truncates earlier results; with an empty list it stays empty and
			// the test passes.
			PrintStream file=new PrintStream( new File(url_output));
			while(line!=null) {
				if(new testLinks().linkExists(line)) {
					int statusCode = new testLinks().httpResponseCodeViaGet(line);
					if( 200!=statusCode) {
						// System.out points at the file only for this println. Example: a 404
						// writes "<url> gave a response code of 404" and records a failure.
						System.setOut(file);
						System.out.println(line + " gave a response code of " + statusCode);
						System.setOut(console);

						soft.assertTrue(false);	//will not stop execution, just failed the test case
					}
					else {
						System.setOut(file);
						System.out.println(line + " gave a response code of " + statusCode);
						System.setOut(console);
					}
				}
				else {
					System.setOut(file);
					System.out.println(line + " gave Connection error");
					System.setOut(console);

					soft.assertTrue(false);
				}
				line=reader.readLine();
			}
			reader.close();
			file.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
			soft.fail(e.toString());
		}	
		// Throws once with every failure recorded, so all URLs are checked before the test fails.
		soft.assertAll();		
	}
}
