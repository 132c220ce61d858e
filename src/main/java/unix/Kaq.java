package unix;

import dataProvider.ConfigFileReader;

import java.util.ArrayList;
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

@Listeners(Unix_Listener.class)
public class Kaq {

	WebDriver driver;
	ChromeOptions options;
	ConfigFileReader configFileReader;
	String scr_flag="yes";

	/**
	 * The property path is resolved against the process working directory.
	 */
	@BeforeSuite(alwaysRun=true)
	public void setupSuite(ITestContext context) {

		String propertyFilePath= "KAQ//configs//Configuration.properties";
		configFileReader=new ConfigFileReader(propertyFilePath);
		context.setAttribute("CFR", configFileReader);
		System.setProperty("webdriver.chrome.driver", configFileReader.getDriverPath());
		System.setProperty("java.net.preferIPv4Stack" , "true");

		options = new ChromeOptions();
		options.setBinary(configFileReader.getBinary_path());
		System.out.println(configFileReader.getBinary_path());
		options.addArguments("--headless");
		options.addArguments("--disable-gpu");
		options.addArguments("--no-sandbox");
		driver = new ChromeDriver(options);
		context.setAttribute("WebDriver", driver);
		// Set once for the whole suite, because the Kaq tests never set scr_flag themselves.
		context.setAttribute("scr_flag", scr_flag);
		driver.manage().deleteAllCookies();
		driver.manage().window().maximize();
		driver.manage().timeouts().implicitlyWait(30L,TimeUnit.SECONDS);
		driver.manage().timeouts().pageLoadTimeout(30L,TimeUnit.SECONDS);
		driver.get(configFileReader.getApplicationUrl());

	}

	@AfterSuite(alwaysRun=true)
	public void tearDown() {
		driver.quit();
	}

	/**
	 * Starts on the page loaded in setupSuite and leaves the browser logged in. checkInvoice
	 * relies on that session.
	 */
	@Test
	public void checkLogin() {

		//check main page
		String expectedUrl="https://www.telco-net.example/";
		String actualUrl=driver.getCurrentUrl();	//get current Url
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		//enter login details and login
		driver.findElement(By.xpath("//*[@id=\"navcontainer\"]/div[1]/form/input[6]")).sendKeys("test-user-1");
		// The form inputs are addressed by position, so a new input before them shifts every
		// index.
		driver.findElement(By.xpath("//*[@id=\"navcontainer\"]/div[1]/form/input[7]")).sendKeys("PASSWORD_PLACEHOLDER");
		driver.findElement(By.xpath("//*[@id=\"navcontainer\"]/div[1]/form/input[8]")).click();

		//verify login page
		expectedUrl="https://www.telco-net.example/ip/";
		// Waits up to 15 seconds for a matching URL. The next line then demands an exact match, so
		// extra query text passes the wait but fails the assert.
		new WebDriverWait(driver,15).until(ExpectedConditions.urlContains(expectedUrl));	//the form is sent after the click returns
		actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same


	}


	/**
	 * Skipped when checkLogin fails, since it needs the logged-in session.
	 */
	@Test(dependsOnMethods="checkLogin")
	public void checkInvoice() {

		//verify login page
		String expectedUrl="https://www.telco-net.example/ip/";
		String actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		//select invoices option
		driver.findElement(By.xpath("//*[@id=\"navlist\"]/li[9]/a")).click();

		//verify invoice page
		expectedUrl="https://www.telco-net.example/ip/invoices.php";
		actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		//click the button that opens the payments page in a new tab
		driver.findElement(By.xpath("//*[@id=\"pbform-928517797\"]/button")).click();

		// The payment tab is assumed to be at index 1. If only one handle exists, get(1) throws
		// IndexOutOfBoundsException.
		ArrayList<String> tabs= new ArrayList<String> (driver.getWindowHandles());	//store the tabs present in a list

		driver.switchTo().window(tabs.get(1));	//switch to the second tab

		//verify the page in the second tab
		expectedUrl="https://www.billing.telco.example/WirelinePayments/hierDetail";
		actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

		//comeback to the first tab
		driver.switchTo().window(tabs.get(0));

		//logout
		driver.findElement(By.xpath("//*[@id=\"logout_button\"]")).click();

		//verify main page
		expectedUrl="https://www.telco-net.example/";
		actualUrl=driver.getCurrentUrl();
		Assert.assertEquals(actualUrl, expectedUrl);	//check if both  are same

	}
}
