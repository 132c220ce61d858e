/*
 * Checks a carrier site in a headless Chrome session opened once per suite from a properties file
 * and closed by tearDown. The config reader, driver and flags are shared through the TestNG
 * context. checkLogin signs in, waits for the account page and signs out, using hard assertions.
 * checkURL reloads the start page and compares several pages' titles and URLs softly. Because
 * checkURL navigates from the configured URL itself, it does not depend on where checkLogin left
 * the browser.
 */
package unix;

import dataProvider.ConfigFileReader;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Assert;
import org.testng.ITestContext;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

@Listeners(Unix_Listener.class)
public class UHSUnix {

	WebDriver driver;
	ChromeOptions options;
	ConfigFileReader configFileReader;
	String scr_flag="yes";
	String proxy="10.123.104.10:3128";

	@BeforeSuite(alwaysRun=true)
	public void setupSuite(ITestContext context) {

		String propertyFilePath= "UHS//configs//Configuration.properties";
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
		// The findElement calls below may wait up to 30 seconds for each element to appear.
		driver.manage().timeouts().implicitlyWait(30L,TimeUnit.SECONDS);
		driver.manage().timeouts().pageLoadTimeout(30L,TimeUnit.SECONDS);
		driver.get(configFileReader.getApplicationUrl());

	}

	@AfterSuite(alwaysRun=true)
	public void tearDown() {
		driver.quit();
	}

	@Test
	public void checkLogin(ITestContext context) {
		// Set before any assertion, so a failure is seen with this test's flags.
		String scr_flag="yes";
		context.setAttribute("scr_flag", scr_flag);

		String url_flag="no";
		context.setAttribute("url_flag", url_flag);

		//check main page
		String expectedUrl="https://www.telco.example/";
		String actualUrl=driver.getCurrentUrl();	//get current Url
		// Hard assertions are used throughout: the first mismatch ends the test and skips the
		// later steps, including logout.
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		//click sign in button and login
		driver.findElement(By.xpath("/html/body/div[1]/header/div[2]/div/div/div[4]/div[1]/div/div[1]/a/p")).click();
		driver.findElement(By.xpath("//*[@id=\"loginHeaderUsername\"]")).sendKeys("test-user-2");	//enter username
		driver.findElement(By.xpath("//*[@id=\"loginHeaderPassword\"]")).sendKeys("PASSWORD_PLACEHOLDER_2");	//enter password
		driver.findElement(By.xpath("//*[@id=\"loginHeaderButton\"]")).click();	//click login button


		//verify there is a successful login
		expectedUrl="https://www.telco.example/en/my-telco.html?INTNAV=TopNav:SignIn:SignIn#/dashboard";
		WebDriverWait wait= new WebDriverWait(driver,15);
		String expectedTitle="My Telco";
		// Waits up to 15 seconds for the title to contain the text; the exact assertions below can
		// still fail if the title has more words.
		wait.until(ExpectedConditions.titleContains(expectedTitle));
		actualUrl=driver.getCurrentUrl();
		String actualTitle=driver.getTitle();
		Assert.assertEquals(actualUrl, expectedUrl);
		Assert.assertEquals(actualTitle, expectedTitle);



		//logout 
		driver.findElement(By.xpath("/html/body/div[1]/header/div[2]/div/div/div[4]/div[1]/div/div[2]/a")).click();

		expectedUrl="https://www.telco.example/";
		// urlContains accepts any URL with this prefix, such as a deeper page on the same host,
		// but the next assertion needs the bare root exactly.
		wait.until(ExpectedConditions.urlContains(expectedUrl));
		actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl); //check if both  are same

	}

	@Test
	public void checkURL(ITestContext context) {

		String scr_flag="yes";
		context.setAttribute("scr_flag", scr_flag);

		String url_flag="no";
		context.setAttribute("url_flag", url_flag);


		SoftAssert softAssertion = new SoftAssert();

		//check the main page
		driver.get(configFileReader.getApplicationUrl());
		String expectedUrl="https://www.telco.example/";
		String actualUrl=driver.getCurrentUrl();
		softAssertion.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		String expectedTitle="Best Value in Wireless | Telco";





		String actualTitle=driver.getTitle();	//get current title
		softAssertion.assertEquals(actualTitle, expectedTitle);	//check if both titles are same

		// Compared against the same expectedTitle, so this host passes only if it serves a page
		// with the same title as the main one.
		driver.get("https://uhs-origin.telco.example");
		actualTitle=driver.getTitle();
		softAssertion.assertEquals(actualTitle, expectedTitle);	//check if both URLs link to same page

		driver.get("https://www.telco.example/en/shop/cell-phones.html");
		expectedTitle="Cell Phones & Smartphones from Telco | The Network Built for Unlimited";
		actualTitle=driver.getTitle();
		softAssertion.assertEquals(actualTitle, expectedTitle);

		driver.get("https://www.telco.example/en/support.html");
		expectedTitle="Support";
		actualTitle=driver.getTitle();
		softAssertion.assertEquals(actualTitle, expectedTitle);

		driver.get("https://www.telco.example/en/my-telco/orders/om-dashboard.html");
		expectedTitle="OM Dashboard";
		actualTitle=driver.getTitle();
		softAssertion.assertEquals(actualTitle, expectedTitle);

		// Passes only if the dashboard loads without redirecting elsewhere, since the current URL
		// must equal the requested one.
		expectedUrl="https://www.telco.example/en/my-telco/orders/om-dashboard.html";
		actualUrl=driver.getCurrentUrl();
		softAssertion.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		// Throws once with every mismatch collected, so all pages are visited even when an earlier
		// one fails.
		softAssertion.assertAll();
	}

}
